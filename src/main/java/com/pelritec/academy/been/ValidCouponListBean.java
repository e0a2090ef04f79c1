/*
 * Holds a response listing coupons, each with its course and product name, validity window, amount
 * and receiver fields. Unlike ValidCouponBean it declares no code field, and its rows carry
 * courseId and productName but no productId.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class ValidCouponListBean implements Serializable {

    /**
     * data : [{"couponType":"1","couponInfoId":"d2354759-2c9e-4832-b742-1be127569177","couponDistribution":"4","couponName":"年费会员专享","receiverTel":"","couponAmount":"1.00","stuId":"","state":"0","id":"8a810a2179abfffe0179b3092c7c0007","no":"NFHYZX20010300001","receiveTime":"2020-01-03 11:08:34","orderNo":"","courseId":"9223372036852773538","orderId":"","receiverName":"","useTime":null,"productName":"文华典藏课程6","couponEffectiveDateStart":"2020-01-01 00:00:00","couponEffectiveDateEnd":"2020-01-31 23:59:59","concessionScore":"200.00","receiverStuNo":"","couponPurpose":"年费会员专享"}]
     * message : 成功
     * success : true
     */

    public String message;
    /**
     * With no code field, success is the only status flag to check.
     */
    public boolean success;
    public List<DataBean> data;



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
         * id : 8a810a2179abfffe0179b3092c7c0007
         * no : NFHYZX20010300001
         * receiveTime : 2020-01-03 11:08:34
         * orderNo :
         * courseId : 9223372036852773538
         * orderId :
         * receiverName :
         * useTime : null
         * productName : 文华典藏课程6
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
         * Amounts arrive as text such as 1.00, so parse before arithmetic.
         */
        public String couponAmount;
        public String stuId;
        /**
         * Text, 0 in the sample; compare as a string.
         */
        public String state;
        public String id;
        public String no;
        public String receiveTime;
        public String orderNo;
        /**
         * A String here, while the course list beans use an int courseId, so convert before
         * matching.
         */
        public String courseId;
        public String orderId;
        public String receiverName;
        /**
         * Object because the sample only shows null; check its runtime type before use.
         */
        public Object useTime;
        public String productName;
        /**
         * Start and end of validity are text in year-month-day hour:minute:second form; parse both
         * before comparing with the current time.
         */
        public String couponEffectiveDateStart;
        public String couponEffectiveDateEnd;
        public String concessionScore;
        public String receiverStuNo;
        public String couponPurpose;

    }
}
