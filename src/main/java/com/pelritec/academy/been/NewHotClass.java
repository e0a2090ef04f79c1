/*
 * Holds one course of the new and hot lists as read-only values. There are no setters or
 * constructors, so each field keeps its default (0 or null) unless filled by reflection. Unlike
 * TopicBeen, createtime is kept as a String.
 */
package com.pelritec.academy.been;

/**
 * A course of the new and hot lists.
 */
public class NewHotClass {
    private long id;
    private String name;
    private String coverimg;
    private String createtime;
    private int pvNum;
    private int actPvNum;
    private int commentNum;
    private int sectionNum;
    private int lessonNum;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getPvNum() {
        return pvNum;
    }

    public int getActPvNum() {
        return actPvNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public int getLessonNum() {
        return lessonNum;
    }
}
