/*
 * Holds a response listing coupons with their type, amount, state, receiver and validity window,
 * all text fields except productId and useTime.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class ValidCouponBean implements Serializable {

    /**
     * data : [{"couponType":"1","couponInfoId":"d2354759-2c9e-4832-b742-1be127569177","couponDistribution":"4","couponName":"年费会员专享","receiverTel":"","couponAmount":"1.00","stuId":"","state":"0","id":"8a810a217aa56d47017aa67aba280064","no":"GWNZNFHYZX20010200001","receiveTime":"2020-01-02 16:16:50","productId":null,"orderNo":"","orderId":"","receiverName":"","useTime":null,"couponEffectiveDateStart":"2020-01-01 00:00:00","couponEffectiveDateEnd":"2020-01-31 23:59:59","concessionScore":"200.00","receiverStuNo":"","couponPurpose":"年费会员专享"}]
     * message : 成功
     * success : true
     */

    public int code;
    public String message;
    public boolean success;
    public List<DataBean> data;

    /**
     * Unlike the ValidCouponListBean row, it carries productId but no courseId or productName.
     */
    public static class DataBean {
        /**
         * couponType : 1
         * couponInfoId : d2354759-2c9e-4832-b742-1be127569177
         * couponDistribution : 4
         * couponName : 年费会员专享
         * receiverTel :
         * couponAmount : 1.00
         * stuId :
         * state : 0
         * id : 8a810a217aa56d47017aa67aba280064
         * no : GWNZNFHYZX20010200001
         * receiveTime : 2020-01-02 16:16:50
         * productId : null
         * orderNo :
         * orderId :
         * receiverName :
         * useTime : null
         * couponEffectiveDateStart : 2020-01-01 00:00:00
         * couponEffectiveDateEnd : 2020-01-31 23:59:59
         * concessionScore : 200.00
         * receiverStuNo :
         * couponPurpose : 年费会员专享
         */

        public String couponType;
        public String couponInfoId;
        public String couponDistribution;
        public String couponName;
        public String receiverTel;
        /**
         * Money-like values such as 1.00 here and 200.00 in concessionScore arrive as text, so
         * parse them, for example with BigDecimal, before arithmetic.
         */
        public String couponAmount;
        public String stuId;
        /**
         * State is text, 0 in the sample, so compare it as a string.
         */
        public String state;
        public String id;
        public String no;
        public String receiveTime;
        /**
         * This and useTime are Object because the sample only shows null; check their runtime type
         * before use.
         */
        public Object productId;
        public String orderNo;
        public String orderId;
        public String receiverName;
        public Object useTime;
        /**
         * Start and end are text in year-month-day hour:minute:second form, so parse both before
         * testing whether a coupon is still valid.
         */
        public String couponEffectiveDateStart;
        public String couponEffectiveDateEnd;
        public String concessionScore;
        public String receiverStuNo;
        public String couponPurpose;

    }
}
