/*
 * Serializable holder for one course: ids and names for its series, type and obj, a cover and
 * description, counters, a section list, labels and times. It also holds a price string that is
 * exposed only through a formatting getter. getPrice is the only method with logic; the rest are
 * plain getters and setters. Five fields (joinState, activityLong, bargainStartTime, activityType,
 * allianceOrgId) are public and are read or written directly, without accessors.
 */
package com.pelritec.academy.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class Course implements Serializable {
    private int id;
    private String number;
    private String name;
    private String coverimg;
    /**
     * integral is a long while the other counters are ints.
     */
    private long integral;
    private int seriesId;
    private String seriesName;
    private int typeId;
    private String typeName;
    private int objId;
    private String objName;
    private int applyNum;
    private int attentionNum;
    private int pvNum;
    private int commentNum;
    private long updatetime;
    private int actApplyNum;
    private int actAttentionNum;
    private int actPvNum;
    /**
     * sectionNum and lessonNum are ints here, so they read as 0, not null, when never set.
     */
    private int sectionNum;
    private int lessonNum;
    /**
     * getCourseSection returns this stored list itself, so changes callers make to it affect this
     * course.
     */
    private List<Section> courseSection;
    private String description;
    private int studyNum;
    /**
     * lasttime and updatetime are raw longs, and no formatting is done in this class.
     */
    private long lasttime;
    /**
     * getLabels returns the stored array itself, so writing into it changes this course.
     */
    private String[] labels;
    private int state;

    // Returns the price with two decimals, or null when empty or not positive
    public String getPrice() {
        // TextUtils.isEmpty treats both null and "" as empty, so either one returns null without
        // any parsing.
        if (TextUtils.isEmpty(price)){
            return null;
        }else {
            // Any non-empty text that is not a valid decimal, such as a single space or letters,
            // makes the BigDecimal constructor throw NumberFormatException.
            BigDecimal bg=new BigDecimal(price);
            int value = bg.compareTo(new BigDecimal("0" ));
            // Zero and negative prices both become null; for example, "0.00" and "-3" give null.
            // Callers therefore cannot tell a missing price from a zero or negative one.
            if (value<=0){
                return null;
            }else {
                // Rounds half up to two decimal places and prints without an exponent: "12.345"
                // gives "12.35", "5" gives "5.00" and "1e2" gives "100.00".
                return bg.setScale(2, RoundingMode.HALF_UP).toPlainString();
            }
        }
    }

    /**
     * price has no setter in this class, and getPrice is the only method that reads it.
     */
    private String price;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    private int code;

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public int getLessonNum() {
        return lessonNum;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public void setLessonNum(int lessonNum) {
        this.lessonNum = lessonNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public boolean joinState;
    public String activityLong;
    public String bargainStartTime;
    public String  activityType;
    public String  allianceOrgId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public int getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(int seriesId) {
        this.seriesId = seriesId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getObjId() {
        return objId;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getActApplyNum() {
        return actApplyNum;
    }

    public void setActApplyNum(int actApplyNum) {
        this.actApplyNum = actApplyNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public int getActAttentionNum() {
        return actAttentionNum;
    }

    public void setActAttentionNum(int actAttentionNum) {
        this.actAttentionNum = actAttentionNum;
    }

    public int getPvNum() {
        return pvNum;
    }

    public void setPvNum(int pvNum) {
        this.pvNum = pvNum;
    }

    public int getActPvNum() {
        return actPvNum;
    }

    public void setActPvNum(int actPvNum) {
        this.actPvNum = actPvNum;
    }

    public String[] getLabels() {
        return labels;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getObjName() {
        return objName;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Section> getCourseSection() {
        return courseSection;
    }

    public void setCourseSection(List<Section> courseSection) {
        this.courseSection = courseSection;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public long getLasttime() {
        return lasttime;
    }

    public void setLasttime(long lasttime) {
        this.lasttime = lasttime;
    }
}
