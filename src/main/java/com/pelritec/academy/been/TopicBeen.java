/*
 * Holds one topic of the moments page: its author, text, attachments, labels, and like and comment
 * state. Most fields only have getters. likeNum, reviewNum and hadLike also have setters, so a
 * list item can be updated in place after a like or comment, for example from the counts a
 * LikeTopicEvent carries. medalList is a public field with no getter.
 */
package com.pelritec.academy.been;

import java.util.List;

/**
 * A topic of the moments page. attachmentType 2 is a video (videoUrl, videoBanner), else images;
 * stuId is -1 for the official account; createtime in ms.
 */
public class TopicBeen {
    private long id;
    /**
     * stuId is a number and studentId is a string; the two are stored and read separately.
     */
    private long stuId;
    private String studentId;
    private String studentName;
    private String studentIcon;
    private boolean isVip;
    private String vipAppellation;
    private String content;
    private long createtime;
    private int attachmentType;
    private List<String> imgUrlList;
    private String videoUrl;
    private String videoBanner;
    private List<LableBeen> labelList;
    private int likeNum;
    private int reviewNum;
    private boolean hadLike;
    private String latestLikeName;
    private boolean isTop;
    /**
     * Unlike the other fields, this one is public and has no accessor, so callers read the list
     * directly.
     */
    public List<MedalBean> medalList;

    public long getId() {
        return id;
    }

    public long getStuId() {
        return stuId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentIcon() {
        return studentIcon;
    }

    public boolean isVip() {
        return isVip;
    }

    public String getVipAppellation() {
        return vipAppellation;
    }

    public String getContent() {
        return content;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoBanner() {
        return videoBanner;
    }

    public List<LableBeen> getLabelList() {
        return labelList;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * The three setters change only values a user action alters; author, content and attachments
     * stay as first filled.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getReviewNum() {
        return reviewNum;
    }

    public void setReviewNum(int reviewNum) {
        this.reviewNum = reviewNum;
    }

    public boolean isHadLike() {
        return hadLike;
    }

    public void setHadLike(boolean hadLike) {
        this.hadLike = hadLike;
    }

    public String getLatestLikeName() {
        return latestLikeName;
    }

    public boolean isTop() {
        return isTop;
    }
}
