package com.pelritec.academy.been;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A coupon on sale or given away. couponType 0 is money off (couponAmount once amountMin is reached),
 * other types give concessionScore integral.
 */
public class CouponInfo {
    private String name;
    private int couponType;
    private int purpose;
    private long productId;
    private BigDecimal amountMin;
    private BigDecimal couponAmount;
    private int concessionScore;
    private Date effectiveDateEnd;

    public String getName() {
        return name;
    }

    public int getCouponType() {
        return couponType;
    }

    public int getPurpose() {
        return purpose;
    }

    public long getProductId() {
        return productId;
    }

    public BigDecimal getAmountMin() {
        return amountMin;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public int getConcessionScore() {
        return concessionScore;
    }

    public Date getEffectiveDateEnd() {
        return effectiveDateEnd;
    }
}
