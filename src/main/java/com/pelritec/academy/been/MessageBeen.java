package com.pelritec.academy.been;

/**
 * A notice to the student. noticeType 1 is a live class (liveId), 3 an activity page; sendTime in ms.
 */
public class MessageBeen {
    private int noticeType;
    private String title;
    private String description;
    private String coverimg;
    private long sendTime;
    private long liveId;
    private String activityUrl;

    public int getNoticeType() {
        return noticeType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getActivityUrl() {
        return activityUrl;
    }
}
