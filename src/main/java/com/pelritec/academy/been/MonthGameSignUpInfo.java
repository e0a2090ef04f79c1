/*
 * Carries the sign-up view of a monthly contest: the same name, text, stage-time, count and state
 * fields as the contest record, plus extra box, button, title, qualification and share images, a
 * typed award list, and a flow list. Every accessor reads or writes one field directly with no
 * checks. Its nested AwardListBean holds one award with its own order index, contest id and
 * timestamps, all stored as given.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

/**
 * describe : 月赛报名信息
 */

public class MonthGameSignUpInfo implements Serializable {

    private int id;
    private String name;
    private String img;
    private String brief;
    private String briefImg;
    private String problem;
    private String problemImg;
    /**
     * Box and button images for the problem section are separate strings beside problemImg; none
     * is filled from another.
     */
    private String problemBoxImg;
    private String problemBtnImg;
    private String problemDetail;
    /**
     * Qualification has only images here, a content image and a title image, with no text field.
     */
    private String qualificationImg;
    private String qualificationTitleImg;
    /**
     * The flow section has content, title and box images, while the flow steps themselves live in
     * flowList.
     */
    private String flowImg;
    private String flowTitleImg;
    private String flowBoxImg;
    /**
     * Stage times are long start and end pairs; nothing here orders them or checks that a start
     * precedes its end.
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
    private String awardImg;
    private String applyImg;
    private String ruleImg;
    private String rule;
    /**
     * The counts and their Ima companions are independent ints that default to zero.
     */
    private int browseNum;
    private int browseNumIma;
    private int workNum;
    private int workNumIma;
    /**
     * state and currentState are separate ints; setting one leaves the other unchanged.
     */
    private int state;
    private long createtime;
    private long updatetime;
    private int currentState;
    /**
     * An int, so it is narrower than the long stage times.
     */
    private int remainingTime;
    /**
     * Typed as a list of AwardListBean, so readers get award entries directly without casting;
     * null until set.
     */
    private List<AwardListBean> awardList;
    /**
     * Null until set; the list is stored by reference.
     */
    private List<FlowBeen> flowList;
    /**
     * Declared with the other fields; null until setDetail runs.
     */
    private String detail;  //赛事详情
    private String shareImg;  //分享图

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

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

    public String getProblemBoxImg() {
        return problemBoxImg;
    }

    public void setProblemBoxImg(String problemBoxImg) {
        this.problemBoxImg = problemBoxImg;
    }

    public String getProblemBtnImg() {
        return problemBtnImg;
    }

    public void setProblemBtnImg(String problemBtnImg) {
        this.problemBtnImg = problemBtnImg;
    }

    public String getProblemDetail() {
        return problemDetail;
    }

    public void setProblemDetail(String problemDetail) {
        this.problemDetail = problemDetail;
    }

    public String getQualificationImg() {
        return qualificationImg;
    }

    public void setQualificationImg(String qualificationImg) {
        this.qualificationImg = qualificationImg;
    }

    public String getQualificationTitleImg() {
        return qualificationTitleImg;
    }

    public void setQualificationTitleImg(String qualificationTitleImg) {
        this.qualificationTitleImg = qualificationTitleImg;
    }

    public String getFlowImg() {
        return flowImg;
    }

    public void setFlowImg(String flowImg) {
        this.flowImg = flowImg;
    }

    public String getFlowTitleImg() {
        return flowTitleImg;
    }

    public void setFlowTitleImg(String flowTitleImg) {
        this.flowTitleImg = flowTitleImg;
    }

    public String getFlowBoxImg() {
        return flowBoxImg;
    }

    public void setFlowBoxImg(String flowBoxImg) {
        this.flowBoxImg = flowBoxImg;
    }

    public long getReportTime() {
        return reportTime;
    }

    /**
     * reportTime stands alone with no end pair, unlike the stage fields that follow.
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * Each getter and setter pair below touches one field only; no count updates another.
     */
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

    /**
     * Changes only state; currentState is not updated with it.
     */
    public void setState(int state) {
        this.state = state;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * createtime and updatetime are longs here and change only through these setters; nothing
     * refreshes updatetime when other fields change.
     */
    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    /**
     * Accepts any int, negative included; nothing here recomputes it from the stage times.
     */
    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * object's awards.
     */
    public List<AwardListBean> getAwardList() {
        return awardList;
    }

    /**
     * Keeps the given list by reference, null included; no copy is made and nothing sorts it by
     * orderIndex.
     */
    public void setAwardList(List<AwardListBean> awardList) {
        this.awardList = awardList;
    }

    /**
     * Returns the same list reference that setFlowList stored.
     */
    public List<FlowBeen> getFlowList() {
        return flowList;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list appear here.
     */
    public void setFlowList(List<FlowBeen> flowList) {
        this.flowList = flowList;
    }

    /**
     * Describes one award entry; it implements Serializable so it can be serialized inside the
     * outer object.
     */
    public static class AwardListBean implements Serializable {

        /**
         * id is an int while tournamentId below is a string, so comparing it with the outer
         * contest's int id needs a conversion.
         */
        private int id;
        private String icon;
        private String label;
        private String details;
        /**
         * Stored as given; nothing here sorts awards by it, so any ordering of awardList is up to
         * the caller.
         */
        private int orderIndex;
        private String tournamentId;
        /**
         * Unlike the outer state, this one is a string.
         */
        private String state;
        /**
         * These timestamps are strings, unlike the outer record's long createtime and updatetime,
         * so they need parsing before any date arithmetic.
         */
        private String createtime;
        private String updatetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * label and details are separate strings, and details is independent of the outer detail
         * field.
         */
        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public int getOrderIndex() {
            return orderIndex;
        }

        /**
         * Accepts any int, negative values included, and does not check for duplicates across
         * awards.
         */
        public void setOrderIndex(int orderIndex) {
            this.orderIndex = orderIndex;
        }

        public String getTournamentId() {
            return tournamentId;
        }

        /**
         * Stores the id as given; nothing here checks it against the enclosing object's id.
         */
        public void setTournamentId(String tournamentId) {
            this.tournamentId = tournamentId;
        }

        public String getState() {
            return state;
        }

        /**
         * Stores any string, null included.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        /**
         * Stored as given; nothing compares it with createtime.
         */
        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }

}
