/*
 * Holds one feedback message, with setters for most fields, so a message can be created locally as
 * well as parsed from a reply.
 */
package com.pelritec.academy.been;

/**
 * A message of the feedback chat: type 1 from the student, 2 from the service.
 */
public class FeedBackBeen {
    private int type;
    private String content;
    /**
     * Kept as text as received; no parsing or formatting happens here.
     */
    private String createTimeStr;
    private String stuIcon;
    private String serIcon;
    private boolean isVip;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setStuIcon(String stuIcon) {
        this.stuIcon = stuIcon;
    }

    public String getSerIcon() {
        return serIcon;
    }

    public void setSerIcon(String serIcon) {
        this.serIcon = serIcon;
    }

    public boolean isVip() {
        return isVip;
    }
}
