/*
 * Holds a coded reply whose data names a student and a certificate number and lists courses with
 * their course and study durations.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class MicroEducationDetailBean implements Serializable {

    public int code;
    public DataBean data;
    public String message;
    public boolean success;

    public static class DataBean implements Serializable {
        public String certificateNumber;
        public List<CourseListBean> courseList;
        public long createtime;
        public String studentName;

        /**
         * Like DataBean, this nested class implements Serializable, so the whole data tree can be
         * serialized together.
         */
        public static class CourseListBean implements Serializable {
            public String courseName;
            public String courseId;
            public int courseType;
            public int courseDuration;//课程时长
            public int duration;//学习时长
        }
    }
}
