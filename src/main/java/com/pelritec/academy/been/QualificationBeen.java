/*
 * Holds a set of counters, a studied flag and a course id behind private fields with plain getters
 * and setters, none of which validate or derive values.
 */
package com.pelritec.academy.been;

/**
 * Unlike most neighbouring beans, it does not implement Serializable.
 */
public class QualificationBeen {
    private int certNum;
    private int monthlyVouchersNum;
    private int recommendNum;
    /**
     * Stored independently of recommendNum; nothing here relates the two.
     */
    private int recommendNumDatum;
    private int contSignNum;
    private int contSignNumDatum;
    /**
     * Reached through two accessor pairs, isIsHasStudied/setIsHasStudied and
     * isHasStudied/setHasStudied, which read and write this same field, so either pair sees the
     * other's writes.
     */
    private boolean isHasStudied;
    /**
     * Stored as a String, while several other beans use an int courseId, so convert before
     * comparing.
     */
    private String courseId;

    public int getMonthlyVouchersNum() {
        return monthlyVouchersNum;
    }

    public void setMonthlyVouchersNum(int monthlyVouchersNum) {
        this.monthlyVouchersNum = monthlyVouchersNum;
    }

    public int getRecommendNum() {
        return recommendNum;
    }

    public void setRecommendNum(int recommendNum) {
        this.recommendNum = recommendNum;
    }

    public int getCertNum() {
        return certNum;
    }

    public void setCertNum(int certNum) {
        this.certNum = certNum;
    }

    public boolean isIsHasStudied() {
        return isHasStudied;
    }

    public void setIsHasStudied(boolean isHasStudied) {
        this.isHasStudied = isHasStudied;
    }

    public int getContSignNum() {
        return contSignNum;
    }

    public void setContSignNum(int contSignNum) {
        this.contSignNum = contSignNum;
    }

    public boolean isHasStudied() {
        return isHasStudied;
    }

    public void setHasStudied(boolean hasStudied) {
        this.isHasStudied = hasStudied;
    }

    public int getContSignNumDatum() {
        return contSignNumDatum;
    }

    public void setContSignNumDatum(int contSignNumDatum) {
        this.contSignNumDatum = contSignNumDatum;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getRecommendNumDatum() {
        return recommendNumDatum;
    }

    public void setRecommendNumDatum(int recommendNumDatum) {
        this.recommendNumDatum = recommendNumDatum;
    }
}
