/*
 * Holds one page of salon listings, with page and total for paging and data listing each salon
 * with its place, timing, fee, state and whether the user has signed up. In the sample, total is 3
 * while data shows a single entry, so total need not equal the size of the returned list.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class SalonListBean implements Serializable {

    /**
     * data : [{"name":"test","address":"","noticeOfRegistration":"","bigImage":"","registrationFee":"100","link":"","id":"402881be720a98210172225b725e4a68","image":"","salonState":"1","introduction":"测试","specificAddress":"","salonName":"test","endTime":1580281190000,"registrationStartTime":1573489200000,"registrationEndTime":1574353200000,"whetherSignUp":false,"city":"北京市","startTime":1580191187000,"county":"延庆区","province":"北京市"}]
     * code : 0
     * page : 1
     * total : 3
     * message : 成功
     * success : true
     */

    public int code;
    public int page;
    public int total;
    public String message;
    public boolean success;
    public List<DataBean> data;



    public static class DataBean {
        /**
         * name : test
         * address :
         * noticeOfRegistration :
         * bigImage :
         * registrationFee : 100
         * link :
         * id : 402881be720a98210172225b725e4a68
         * image :
         * salonState : 1
         * introduction : 测试
         * specificAddress :
         * salonName : test
         * endTime : 1580281190000
         * registrationStartTime : 1573489200000
         * registrationEndTime : 1574353200000
         * whetherSignUp : false
         * city : 北京市
         * startTime : 1580191187000
         * county : 延庆区
         * province : 北京市
         */

        public String name;
        public String address;
        public String noticeOfRegistration;
        public String bigImage;
        /**
         * The fee is a String, 100 in the sample, so parse it before arithmetic.
         */
        public String registrationFee;
        public String link;
        public String id;
        public String image;
        public String salonState;
        public String introduction;
        public String specificAddress;
        public String salonName;
        /**
         * This and the other three time fields are Strings even though the sample carries
         * millisecond numbers, so callers must parse them before comparing times.
         */
        public String endTime;
        public String registrationStartTime;
        public String registrationEndTime;
        /**
         * The only boolean in the row; every other field is a String.
         */
        public boolean whetherSignUp;
        public String city;
        public String startTime;
        public String county;
        public String province;


    }
}
