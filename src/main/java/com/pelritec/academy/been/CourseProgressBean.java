/*
 * Holds a response envelope whose data gives mustProgress and noMustProgress as strings, which
 * must be parsed before any numeric use.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class CourseProgressBean implements Serializable{

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String noMustProgress;
        public String mustProgress;
    }
}
