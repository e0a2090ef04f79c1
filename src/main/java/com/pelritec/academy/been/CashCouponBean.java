/*
 * Holds a reply that lists coupon items, each with cover, description, sale state, coupon details,
 * name, points cost and id, together with a total count.
 */
package com.pelritec.academy.been;

import java.util.List;

public class CashCouponBean {

    /**
     * code : 1000
     * success : true
     * message : success
     * data : [{"coverimg":"封面图片","description":"描述","sellOut":"是否售完","couponId":"优惠券ID","name":"商品名称","integral":"所需积分","id":"商品ID"},{"coverimg":"封面图片","description":"描述","sellOut":"是否售完","couponId":"优惠券ID","name":"商品名称","integral":"所需积分","id":"商品ID"}]
     * total : 10
     */

    public int code;
    public boolean success;
    public String message;
    public int total;
    public List<Data> data;

    /**
     * A non-static inner class, so each Data holds a reference to an enclosing CashCouponBean;
     * creating one elsewhere needs outer.new Data().
     */
    public class Data{
        public String coverimg;
        public String description;
        public String sellOut;
        public CouponInfo couponInfo;
        public String name;
        /**
         * An int here, 0 when absent.
         */
        public int integral;
        public String id;

    }
}
