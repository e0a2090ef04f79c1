/*
 * Holds one page of optional-course progress rows, with page and total for paging beside the
 * status fields, and data listing one entry per course with its durations and a progress value.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class OptionalCourseListBean implements Serializable {

    /**
     * data : [{"courseName":"海达博士","courseId":85,"noMustAllDuration":1949781,"AssessmentCourseId":393,"noMustCourseDuration":1940000,"noMustProgress":"99"}]
     * code : 0
     * page : 1
     * total : 1
     * message : 成功
     * success : true
     */

    public int code;
    public int page;
    public int total;
    public String message;
    public boolean success;
    public List<DataBean> data;



    /**
     * One course row; AssessmentCourseId is a separate id from courseId, 393 versus 85 in the
     * sample.
     */
    public static class DataBean {
        /**
         * courseName : 海达博士
         * courseId : 85
         * noMustAllDuration : 1949781
         * AssessmentCourseId : 393
         * noMustCourseDuration : 1940000
         * noMustProgress : 99
         */

        public String courseName;
        public int courseId;
        public int noMustAllDuration;
        public int AssessmentCourseId;
        public int noMustCourseDuration;
        /**
         * Kept as a String, so parse it before any numeric comparison.
         */
        public String noMustProgress;


    }
}
