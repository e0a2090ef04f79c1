package com.pelritec.academy.been;

import java.io.Serializable;

public class AllianceOrgNumBean implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * data : {"picture":"无限制","number":"无限制"}
     */

    public boolean success;
    public String message;
    public int code;
    public DataBean data;

    /**
     * picture and number are Strings because values may be text such as "无限制" rather than digits.
     * Check before parsing them.
     */
    public static class DataBean {
        /**
         * picture : 无限制
         * number : 无限制
         */

        public String picture;
        public String number;

    }
}
