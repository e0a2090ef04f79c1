/*
 * Holds a sign-in history response: data nests a totals record, a list of per-day sign entries and
 * a top-level sign flag. The totals carry counters and ids as ints, a millisecond creation time as
 * a long, and three Object fields.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class SignHistoryBean implements Serializable {

    /**
     * data : {"total":{"shipNum":1,"contSignNum":2,"roseNum":0,"totalSignNum":1,"id":90,"stuId":37242,"integral":3,"createtime":1632206734000,"updatetime":null,"gteCreatetime":null,"studentId":null,"state":1},"signList":[{"sign":true,"time":"2021.09.29"}],"sign":true}
     * code : 0
     * message : 成功
     * success : true
     */

    public int code;
    public DataBean data;
    public String message;
    public boolean success;



    public static class DataBean {
        /**
         * total : {"shipNum":1,"contSignNum":2,"roseNum":0,"totalSignNum":1,"id":90,"stuId":37242,"integral":3,"createtime":1632206734000,"updatetime":null,"gteCreatetime":null,"studentId":null,"state":1}
         * signList : [{"sign":true,"time":"2021.09.29"}]
         * sign : true
         */

        public TotalBean total;
        public boolean sign;
        /**
         * Each entry pairs a sign flag with a day string written as year, month and day separated
         * by dots.
         */
        public List<SignListBean> signList;

        public static class TotalBean {
            /**
             * shipNum : 1
             * contSignNum : 2
             * roseNum : 0
             * totalSignNum : 1
             * id : 90
             * stuId : 37242
             * integral : 3
             * createtime : 1632206734000
             * updatetime : null
             * gteCreatetime : null
             * studentId : null
             * state : 1
             */

            public int shipNum;
            public int contSignNum;
            public int roseNum;
            public int totalSignNum;
            public int id;
            public int stuId;
            public int integral;
            /**
             * A long, since a millisecond timestamp overflows int.
             */
            public long createtime;
            /**
             * This and the next two fields are typed Object because the sample only shows null, so
             * check their runtime type before use.
             */
            public Object updatetime;
            public Object gteCreatetime;
            public Object studentId;
            public int state;

        }

        public static class SignListBean {
            /**
             * sign : true
             * time : 2021.09.29
             */

            public boolean sign;
            /**
             * Kept as text; parse it before comparing days.
             */
            public String time;

        }
    }
}
