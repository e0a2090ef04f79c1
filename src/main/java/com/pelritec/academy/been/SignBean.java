package com.pelritec.academy.been;

public class SignBean {
    /**
     * code : 0
     * data : {"integral":1,"totalTimes":1}
     * message : ok
     * success : true
     */

    public int code;
    public Data data;
    public String message;
    public boolean success;

    public class Data {
        /**
         * integral : 1
         * totalTimes : 1
         * couponInfo : {}
         */

        public int integral;
        public int totalTimes;
        /**
         * turntableId is absent from the sample; as an int it reads 0 unless set.
         */
        public int turntableId;
        public CouponInfo couponInfo;

    }
}
