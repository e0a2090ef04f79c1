/*
 * Holds one lesson. The lesson's own data is read-only, while courseId, courseName, courseImg and
 * sectionNum have setters so a caller can attach the owning course to it.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * A lesson of a course section; the course and section fields are filled in when it is downloaded.
 */
public class Lesson implements Serializable {
    private int num;
    private String name;
    /**
     * Duration is kept as text; nothing here converts it to a number.
     */
    private String duration;
    private int sectionId;
    private boolean isLessonPass;
    private Teacher teacherList;
    private int courseId;
    private String courseName;
    private String courseImg;
    /**
     * Unlike sectionId, which has only a getter, sectionNum can be set by the caller.
     */
    private int sectionNum;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getDuration() {
        return duration;
    }

    public int getSectionId() {
        return sectionId;
    }

    public boolean getIsLessonPass() {
        return isLessonPass;
    }

    public Teacher getTeacherList() {
        return teacherList;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseImg() {
        return courseImg;
    }

    public void setCourseImg(String courseImg) {
        this.courseImg = courseImg;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }
}
