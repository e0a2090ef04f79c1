/*
 * Holds one topic comment with its author's name, icon, VIP and medal details, plus an f-prefixed
 * set of id and name fields that parallels the comment's own, all behind private fields with plain
 * accessors except the public medalList. The accessors store and return values as given, with no
 * checks or derived values.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class TopicComment implements Serializable {
    private boolean isVip;
    private String vipAppellation;
    private String medalIcon;
    private String medalRemark;
    /**
     * Public and without accessors, so callers read and replace the list directly.
     */
    public List<MedalBean> medalList;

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

    public boolean isVip() {
        return isVip;
    }

    /**
     * The property is named vip, so the accessors are isVip and setVip over the field isVip.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    /**
     * Declared after its accessors, which Java allows.
     */
    private String studentId;
    private String content;
    private String studentName;
    private String studentIcon;
    /**
     * This and stuId, topicId and createtime are longs, while studentId is a String, so stuId and
     * studentId are separate values and setting one leaves the other unchanged.
     */
    private long id;
    private long topicId;
    private long stuId;
    private long createtime;
    /**
     * This and the next three fields mirror id, stuId, studentName and studentId in type; their
     * accessors use a lowercase f, as getfId and setfStuId.
     */
    private long fId;
    private long fStuId;
    private String fStudentName;
    private String fStudentId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentIcon() {
        return studentIcon;
    }

    public void setStudentIcon(String studentIcon) {
        this.studentIcon = studentIcon;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getStuId() {
        return stuId;
    }

    public void setStuId(long stuId) {
        this.stuId = stuId;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getfId() {
        return fId;
    }

    public void setfId(long fId) {
        this.fId = fId;
    }

    public long getfStuId() {
        return fStuId;
    }

    public void setfStuId(long fStuId) {
        this.fStuId = fStuId;
    }

    public String getfStudentName() {
        return fStudentName;
    }

    public void setfStudentName(String fStudentName) {
        this.fStudentName = fStudentName;
    }

    public String getfStudentId() {
        return fStudentId;
    }

    public void setfStudentId(String fStudentId) {
        this.fStudentId = fStudentId;
    }


}
