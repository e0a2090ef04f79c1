/*
 * Holds a course name and two progress values, all strings set together by the constructor and
 * changeable afterwards through setters.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class MicroCourseBean implements Serializable {

    /**
     * Package-private, so classes in the same package can read and write these fields without
     * going through the accessors.
     */
    String courseName;
    String totalProgress;
    String completeProgress;
    /**
     * The only constructor, and it needs all three values; Java supplies no no-argument
     * constructor here.
     */
    public MicroCourseBean(String courseName, String totalProgress, String completeProgress){
        this.courseName = courseName;
        this.totalProgress = totalProgress;
        this.completeProgress = completeProgress;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(String totalProgress) {
        this.totalProgress = totalProgress;
    }

    public String getCompleteProgress() {
        return completeProgress;
    }

    public void setCompleteProgress(String completeProgress) {
        this.completeProgress = completeProgress;
    }


}
