package com.pelritec.academy.been;

/**
 * All three totals are Strings, so parse them before doing arithmetic.
 */
public class BlanceBean {
    /**
     * total : 总钱数
     * rechageTotal  转入金额
     * returnTotal  转出金额
     */
    public String total;
    public String rechageTotal;
    public String returnTotal;

}
