/*
 * Holds one tournament entry: ids, the entrant's contact details, work media, vote and view
 * counters, scores in int and double forms, ranking, state flags and timestamps. Every field is
 * private and reached through plain getters and setters that store and return values unchanged,
 * with no validation or derived values. Fields are declared in two groups, the second after the
 * VIP accessors, which Java allows.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class Works implements Serializable {
    /**
     * The ids are ints here, so values beyond int range cannot be held.
     */
    private int id;
    private int tournamentId;
    private int no;
    private int stuId;
    private String studentName;
    /**
     * studentTelephone and studentEmail are plain strings with no format check in their setters.
     */
    private String studentTelephone;
    private String studentEmail;
    private String studentUnit;
    private String workUrl;
    private String workBackground;
    private int voteNum;
    /**
     * voteNum, voteNumIma and voteViewNum are three independent counters; no setter updates
     * another.
     */
    private int voteNumIma;
    private int voteViewNum;
    private String medalIcon;
    private int score;
    private int registrationWay;
    private int state;
    /**
     * Exposed as isVip and setVip, so the property name is vip.
     */
    private boolean isVip;
    private String vipAppellation;

    public String getMedalIcon() {
        return medalIcon;
    }

    public void setMedalIcon(String medalIcon) {
        this.medalIcon = medalIcon;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public String getVipAppellation() {
        return vipAppellation;
    }

    public void setVipAppellation(String vipAppellation) {
        this.vipAppellation = vipAppellation;
    }

    /**
     * Reached through isHasVote and setHasVote; it is false until set.
     */
    private boolean hasVote;
    /**
     * Both times are primitive longs, so an unset time reads 0 rather than null.
     */
    private long createtime;
    private long updatetime;
    private String studentIcon;
    /**
     * Stored as given; nothing here computes a rank from the scores.
     */
    private int rankNo;
    private int totalScore;
    /**
     * scoreNew and totalScoreNew are doubles kept apart from the int score and totalScore, so
     * writing one form leaves the other unchanged.
     */
    private double scoreNew;
    private double totalScoreNew;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(int tournamentId) {
        this.tournamentId = tournamentId;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentTelephone() {
        return studentTelephone;
    }

    public void setStudentTelephone(String studentTelephone) {
        this.studentTelephone = studentTelephone;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public void setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
    }

    public String getStudentUnit() {
        return studentUnit;
    }

    public void setStudentUnit(String studentUnit) {
        this.studentUnit = studentUnit;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public String getWorkBackground() {
        return workBackground;
    }

    public void setWorkBackground(String workBackground) {
        this.workBackground = workBackground;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        // Overwrites the count; there is no increment method, so callers add to the value from
        // getVoteNum first.
        this.voteNum = voteNum;
    }

    public int getVoteNumIma() {
        return voteNumIma;
    }

    public void setVoteNumIma(int voteNumIma) {
        this.voteNumIma = voteNumIma;
    }

    public int getVoteViewNum() {
        return voteViewNum;
    }

    public void setVoteViewNum(int voteViewNum) {
        this.voteViewNum = voteViewNum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        // No range check, so a negative score is stored as given.
        this.score = score;
    }

    public int getRegistrationWay() {
        return registrationWay;
    }

    public void setRegistrationWay(int registrationWay) {
        this.registrationWay = registrationWay;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // The state code is stored as any int; no allowed values are enforced here.
        this.state = state;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Returns 0 if never set, since the field is a primitive long.
     */
    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Returns whatever rank was last set, or 0 if none.
     */
    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public String getStudentIcon() {
        return studentIcon;
    }

    public void setStudentIcon(String studentIcon) {
        this.studentIcon = studentIcon;
    }

    public boolean isHasVote() {
        return hasVote;
    }

    public void setHasVote(boolean hasVote) {
        this.hasVote = hasVote;
    }

    public double getScoreNew() {
        return scoreNew;
    }

    public void setScoreNew(double scoreNew) {
        this.scoreNew = scoreNew;
    }

    public double getTotalScoreNew() {
        return totalScoreNew;
    }

    public void setTotalScoreNew(double totalScoreNew) {
        this.totalScoreNew = totalScoreNew;
    }
}
