/*
 * Serializable holder for one comment: its text, a Student, medal and VIP display data, and its
 * creation time both as a long and as a string. Each field has only a plain getter and setter.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class Comment implements Serializable{
    private long createtime;
    private String medalIcon;
    private String medalRemark;
    private boolean isVip;
    private String vipAppellation;
    private String content;
    private Student student;
    /**
     * createtimeStr is set on its own. Nothing here derives it from createtime, so the two can
     * disagree unless callers keep them in step.
     */
    private String createtimeStr;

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

    public String getVipAppellation() {
        return vipAppellation;
    }

    public void setVipAppellation(String vipAppellation) {
        this.vipAppellation = vipAppellation;
    }

    /**
     * The VIP flag is read through getIsVip and written through setIsVip, not through an
     * is-prefixed getter.
     */
    public boolean getIsVip() {
        return isVip;
    }

    public void setIsVip(boolean vip) {
        isVip = vip;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public String getCreatetimeStr() {
        return createtimeStr;
    }

    public void setCreatetimeStr(String createtimeStr) {
        this.createtimeStr = createtimeStr;
    }
}
