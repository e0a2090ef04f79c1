/*
 * Holds a response envelope whose data is a list of CouponInfo entries.
 */
package com.pelritec.academy.been;

import java.util.List;

public class CouponPacketBean {

    public int code;
    public String message;
    public boolean success;
    public List<CouponInfo> data;


}
