/*
 * A mutable holder for one chat message, with a getter and setter for every field, so messages can
 * be built in code as well as parsed. Its VIP getter is named isVip but returns the text value,
 * not a boolean.
 */
package com.pelritec.academy.been;

/**
 * A chat message of a live class. isVip is the text "true" or "false".
 */
public class LiveComment {
    private String name;
    private String icon;
    private String content;
    /**
     * The send time is kept as given; no parsing or formatting happens here.
     */
    private String sendTime;
    /**
     * Test with "true".equals(isVip()) so that both null and "false" count as not VIP.
     */
    private String isVip;
    private String vipAppellation;
    private String medalIcon;
    private String medalRemark;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String isVip() {
        return isVip;
    }

    public void setVip(String isVip) {
        this.isVip = isVip;
    }

    public String getVipAppellation() {
        return vipAppellation;
    }

    public void setVipAppellation(String vipAppellation) {
        this.vipAppellation = vipAppellation;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public String getMedalRemark() {
        return medalRemark;
    }

    public void setMedalRemark(String medalRemark) {
        this.medalRemark = medalRemark;
    }
}
