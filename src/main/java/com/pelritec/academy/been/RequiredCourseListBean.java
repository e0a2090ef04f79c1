/*
 * Holds one page of required-course progress rows, with page and total for paging beside the
 * status fields and data listing one entry per course.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class RequiredCourseListBean implements Serializable {

    /**
     * data : [{"courseName":"海达博士","courseId":85,"AssessmentCourseId":393,"mustProgress":"100","mustCourseDuration":497400,"mustAllDuration":1283600}]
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
     * One course row; mustProgress is a String while both durations are ints, so parse before
     * comparing.
     */
    public static class DataBean {
        /**
         * courseName : 海达博士
         * courseId : 85
         * AssessmentCourseId : 393
         * mustProgress : 100
         * mustCourseDuration : 497400
         * mustAllDuration : 1283600
         */

        public String courseName;
        public int courseId;
        /**
         * A separate id from courseId, 393 versus 85 in the sample.
         */
        public int AssessmentCourseId;
        public String mustProgress;
        public int mustCourseDuration;
        public int mustAllDuration;


    }
}
