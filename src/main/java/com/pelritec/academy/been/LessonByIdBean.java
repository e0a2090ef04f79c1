/*
 * Holds a coded reply: status, message, success flag, and one data object with a course name and
 * cover image.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class LessonByIdBean implements Serializable {

    public int code;
    public DataBean data;
    public String message;
    public boolean success;

    public static class DataBean {
        public String courseName;
        public String coverImage;
    }
}
