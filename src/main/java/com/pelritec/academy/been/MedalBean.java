/*
 * Three public fields for a medal: icon, remark, and medalLx.
 */
package com.pelritec.academy.been;

public class MedalBean {

    public String medalIcon;
    public String medalRemark;
    public int medalLx;
}
