package com.pelritec.academy.been;

public class SignCountBean {

    /**
     * code : 0
     * data : {"monthTotalTime":1,"integral":160,"resignCost":10,"resignTimes":0,"canSignToday":true}
     * message : ok
     * success : true
     */

    public int code;
    public Data data;
    public String message;
    public boolean success;

    /**
     * All fields are primitive int or boolean, so a value never set reads as 0 or false, never
     * null.
     */
    public class Data {
        /**
         * monthTotalTime : 1
         * integral : 160
         * resignCost : 10
         * resignTimes : 0
         * canSignToday : true
         */

        public int monthTotalTime;
        public int integral;
        public int resignCost;
        public int resignTimes;
        public boolean canSignToday;

    }
}
