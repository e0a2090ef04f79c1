/*
 * Mutable record of one monthly contest: name, text and image fields, start and end times for its
 * stages, view and work counts, state values, and an award list. Every method is a bare getter or
 * setter on one field with no checks, so callers own the meaning and ordering of the values. Unset
 * references are null and unset numbers are zero.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * describe : 月赛实体类
 */

public class MonthGame implements Serializable {

    private int id;
    private String name;
    private String img;
    /**
     * Text fields and their image fields are separate strings; setting one never touches the
     * other.
     */
    private String brief;
    private String briefImg;
    private String problem;
    private String problemImg;
    private String problemDetail;
    private String flowImg;
    /**
     * Stage times are long values kept as separate start and end pairs; no ordering is enforced
     * here, so callers must not assume a start precedes its end or that stages follow in sequence.
     */
    private long reportTime;
    private long contributeTimeStart;
    private long contributeTimeEnd;
    private long auditTimeStart;
    private long auditTimeEnd;
    private long voteTimeStart;
    private long voteTimeEnd;
    private long gradeTimeStart;
    private long gradeTimeEnd;
    private long publishTimeStart;
    private long publishTimeEnd;
    /**
     * The award, apply and rule images and the rule text are independent strings; none is derived
     * from another.
     */
    private String awardImg;
    private String applyImg;
    private String ruleImg;
    private String rule;
    /**
     * The browse and work counts pair with the Ima ints below them; setting one never changes its
     * pair.
     */
    private int browseNum;  //浏览量
    private int browseNumIma;  //浏览量图片
    private int workNum;  //作品量
    private int workNumIma;  //作品量图片
    /**
     * state and currentState below are separate ints, each set on its own, so one can change
     * without the other.
     */
    private int state;  //赛事状态

    private long createtime;
    private long updatetime;

    /**
     * Typed as Object, so whatever value is set is kept as is and a reader must cast it to use its
     * contents.
     */
    private Object awardList;
    private int currentState;
    /**
     * An int, unlike the long stage times, so it cannot hold values past Integer.MAX_VALUE.
     */
    private int remainingTime;

    /**
     * Declared above its field; Java lets a method body use a field declared later in the class,
     * so this getter works like the others.
     */
    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Placed after its accessors but initialized like any other field: null until setDetail runs.
     */
    private String detail;  //赛事详情

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getBriefImg() {
        return briefImg;
    }

    public void setBriefImg(String briefImg) {
        this.briefImg = briefImg;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public String getProblemImg() {
        return problemImg;
    }

    public void setProblemImg(String problemImg) {
        this.problemImg = problemImg;
    }

    public String getProblemDetail() {
        return problemDetail;
    }

    public void setProblemDetail(String problemDetail) {
        this.problemDetail = problemDetail;
    }

    public String getFlowImg() {
        return flowImg;
    }

    public void setFlowImg(String flowImg) {
        this.flowImg = flowImg;
    }

    public long getReportTime() {
        return reportTime;
    }

    /**
     * reportTime is a single moment with no end pair, unlike the staged times that follow.
     */
    public void setReportTime(long reportTime) {
        this.reportTime = reportTime;
    }

    public long getContributeTimeStart() {
        return contributeTimeStart;
    }

    public void setContributeTimeStart(long contributeTimeStart) {
        this.contributeTimeStart = contributeTimeStart;
    }

    public long getContributeTimeEnd() {
        return contributeTimeEnd;
    }

    public void setContributeTimeEnd(long contributeTimeEnd) {
        this.contributeTimeEnd = contributeTimeEnd;
    }

    public long getAuditTimeStart() {
        return auditTimeStart;
    }

    public void setAuditTimeStart(long auditTimeStart) {
        this.auditTimeStart = auditTimeStart;
    }

    public long getAuditTimeEnd() {
        return auditTimeEnd;
    }

    public void setAuditTimeEnd(long auditTimeEnd) {
        this.auditTimeEnd = auditTimeEnd;
    }

    public long getVoteTimeStart() {
        return voteTimeStart;
    }

    public void setVoteTimeStart(long voteTimeStart) {
        this.voteTimeStart = voteTimeStart;
    }

    public long getVoteTimeEnd() {
        return voteTimeEnd;
    }

    public void setVoteTimeEnd(long voteTimeEnd) {
        this.voteTimeEnd = voteTimeEnd;
    }

    public long getGradeTimeStart() {
        return gradeTimeStart;
    }

    public void setGradeTimeStart(long gradeTimeStart) {
        this.gradeTimeStart = gradeTimeStart;
    }

    public long getGradeTimeEnd() {
        return gradeTimeEnd;
    }

    public void setGradeTimeEnd(long gradeTimeEnd) {
        this.gradeTimeEnd = gradeTimeEnd;
    }

    public long getPublishTimeStart() {
        return publishTimeStart;
    }

    public void setPublishTimeStart(long publishTimeStart) {
        this.publishTimeStart = publishTimeStart;
    }

    public long getPublishTimeEnd() {
        return publishTimeEnd;
    }

    public void setPublishTimeEnd(long publishTimeEnd) {
        this.publishTimeEnd = publishTimeEnd;
    }

    public String getAwardImg() {
        return awardImg;
    }

    public void setAwardImg(String awardImg) {
        this.awardImg = awardImg;
    }

    public String getApplyImg() {
        return applyImg;
    }

    public void setApplyImg(String applyImg) {
        this.applyImg = applyImg;
    }

    public String getRuleImg() {
        return ruleImg;
    }

    public void setRuleImg(String ruleImg) {
        this.ruleImg = ruleImg;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public int getBrowseNumIma() {
        return browseNumIma;
    }

    public void setBrowseNumIma(int browseNumIma) {
        this.browseNumIma = browseNumIma;
    }

    public int getWorkNum() {
        return workNum;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }

    public int getWorkNumIma() {
        return workNumIma;
    }

    public void setWorkNumIma(int workNumIma) {
        this.workNumIma = workNumIma;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * createtime and updatetime change only through their setters; nothing here refreshes
     * updatetime when other fields change.
     */
    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public Object getAwardList() {
        return awardList;
    }

    /**
     * Stores any object reference, null included, with no type check; the getter returns it
     * unchanged.
     */
    public void setAwardList(Object awardList) {
        this.awardList = awardList;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * Sets only currentState; state keeps its own value.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    /**
     * Accepts any int, negative values included; no clamping happens here.
     */
    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }
}
