package com.pelritec.academy.been;

public class BaseBean<T> {



    /**
     * success : true
     * message : 失败原因
     * data : 数据
     */

    public boolean success;
    public String message;
    /**
     * The generic payload, under the reply's data key, typed by the caller's T.
     */
    public T data;
}
