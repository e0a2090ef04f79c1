/*
 * Holds a publish result whose data carries the whetherOpen flag and an optional msg string.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class PublishFinishBean implements Serializable {


    /**
     * code : 0
     * data : {"whetherOpen":true}
     * message : 成功
     * success : true
     */

    public int code;
    public DataBean data;
    public String message;
    public boolean success;



    public static class DataBean {
        /**
         * whetherOpen : true
         */

        public boolean whetherOpen;
        /**
         * Not present in the sample, so it may be null.
         */
        public String msg;

    }
}
