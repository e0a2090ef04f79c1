/*
 * Carries one comment in read-only fields with no setters, so every value arrives by
 * reflection-based parsing or stays null or false.
 */
package com.pelritec.academy.been;

/**
 * A student's comment on an alliance organisation. likeNum, score and createtime are read as text
 * for display; score is like "4.5", "0.0" when not rated.
 */
public class AllianceComment {
    private String studentId;
    private String studentName;
    private String studentIcon;
    /**
     * Kept as text, so any numeric use needs parsing first, e.g. Float.parseFloat("4.5").
     */
    private String score;
    private String content;
    /**
     * Null unless set; the getter returns the array itself, so a caller's changes to it are seen
     * by this object.
     */
    private String[] imgUrlArr;
    private String createtime;
    private String likeNum;
    private boolean hadLike;
    private boolean isVip;
    private String medalIcon;
    private String medalRemark;

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentIcon() {
        return studentIcon;
    }

    public String getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    public String[] getImgUrlArr() {
        return imgUrlArr;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public boolean getHadLike() {
        return hadLike;
    }

    public boolean isVip() {
        return isVip;
    }

    public String getMedalIcon() {
        return medalIcon;
    }

    public String getMedalRemark() {
        return medalRemark;
    }
}
