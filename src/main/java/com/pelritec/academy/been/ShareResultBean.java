package com.pelritec.academy.been;

public class ShareResultBean {

    /**
     * code : 0
     * data : {"integral":5}
     * message : 成功
     * success : true
     */

    public int code;
    public Data data;
    public String message;
    public boolean success;

    /**
     * integral is 5 in the sample response.
     */
    public class Data {
        /**
         * integral : 5
         */

        public int integral;
    }
}
