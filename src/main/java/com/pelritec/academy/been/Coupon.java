/*
 * Holds one coupon. The private fields are read-only through getters, while coupon, orgId and
 * orgName are public and have no getters.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A coupon of the student. couponType "0" is an amount, "1" integral; couponPurpose says what it
 * pays for; productId is empty when any product qualifies.
 */
public class Coupon implements Serializable {
    private String id;
    private String couponName;
    /**
     * A text code, so compare with "0".equals(couponType) rather than ==.
     */
    private String couponType;
    private double couponAmount;
    private int concessionScore;
    private int couponPurpose;
    private String productId;
    private String productName;
    /**
     * The validity dates stay as strings as received; any date arithmetic needs them parsed first.
     */
    private String couponEffectiveDateStart;
    private String couponEffectiveDateEnd;
    private int state;
    public int coupon;
    public String orgId;
    public String orgName;

    public String getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public int getConcessionScore() {
        return concessionScore;
    }

    public int getCouponPurpose() {
        return couponPurpose;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCouponEffectiveDateStart() {
        return couponEffectiveDateStart;
    }

    public String getCouponEffectiveDateEnd() {
        return couponEffectiveDateEnd;
    }

    public int getState() {
        return state;
    }
}
