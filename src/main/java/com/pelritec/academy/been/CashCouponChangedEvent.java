/*
 * Pairs a list position with a coupon item. The no-argument constructor leaves position at 0 and
 * bean null.
 */
package com.pelritec.academy.been;

public class CashCouponChangedEvent {
    public CashCouponChangedEvent() {
    }

    public CashCouponChangedEvent(int position, CashCouponBean.Data bean) {
        this.position = position;
        this.bean = bean;
    }
    public int position;
    public CashCouponBean.Data bean;


}
