package com.pelritec.academy.been;

import java.io.Serializable;

public class RefreshTokenBean implements Serializable {

    /**
     * code : 0
     * data :
     * message : 成功
     * success : true
     */

    public int code;
    /**
     * data is a single String, not an object as in most responses.
     */
    public String data;
    public String message;
    public boolean success;

}
