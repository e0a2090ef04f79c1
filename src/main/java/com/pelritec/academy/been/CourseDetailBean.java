/*
 * Holds a response envelope with a success flag, a message and a list of course details. Each
 * detail nests sections, their lessons and one teacher per lesson. Every nested class implements
 * Serializable, so a whole tree can pass through Java serialization as long as its Object-typed
 * fields hold serializable values. Unlike CourseDetailBean1, it has no code field, and its objName
 * and allianceOrgId are Object, not String and int.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class CourseDetailBean implements Serializable{

    public String message;
    public boolean success;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public int typeId;
        /**
         * Object-typed fields such as studentId, objName and lasttime have no fixed type here and
         * must be checked before any cast.
         */
        public Object studentId;
        public int objId;
        public int seriesId;
        public String number;
        public String name;
        public String description;
        public String coverimg;
        public String seriesName;
        public String typeName;
        public Object objName;
        public long createtime;
        public long updatetime;
        public int state;
        public Object lasttime;
        public int applyNum;
        public int actApplyNum;
        public int attentionNum;
        public int actAttentionNum;
        public int pvNum;
        public int actPvNum;
        public int sectionNum;
        public int lessonNum;
        public int commentNum;
        public Object allianceOrgId;
        public boolean videoSupport;
        public int integral;
        public Object studyNum;
        public Object inIds;
        public Object ids;
        public int orderIndex;
        public String modelId;
        public Object modelName;
        public Object focusType;
        /**
         * To reach a teacher, walk from courseSection to sectionLesson to teacherList; any of
         * these may be null or empty.
         */
        public List<CourseSectionBean> courseSection;
        public String label;
        public List<String> labels;


        public static class CourseSectionBean implements Serializable {

            public int id;
            public Object lessonId;
            public String name;
            public int num;
            public int teacherId;
            public int courseId;
            /**
             * This long createtime sits beside a separate createtimeStr, and nothing here keeps
             * the two in step.
             */
            public long createtime;
            public int state;
            public Object remark;
            public Object studentId;
            public Object updatetime;
            public String createtimeStr;
            /**
             * Holds this section's lessons in list order. num is a separate int, and nothing here
             * sorts by it.
             */
            public List<SectionLessonBean> sectionLesson;

            public static class SectionLessonBean implements Serializable {

                public int id;
                public int teacherId;
                public String name;
                public int num;
                public int sectionId;
                /**
                 * duration is a String and is not parsed here.
                 */
                public String duration;
                public Object studentId;
                public int state;
                public String videoId;
                /**
                 * teacherList holds a single TeacherListBean, not a list.
                 */
                public TeacherListBean teacherList;
                public Object sectionNum;
                public Object sectionName;
                public Object updatetime;
                public Object courseId;
                public Object createtime;
                public String url;

                public static class TeacherListBean implements Serializable {

                    public int id;
                    public String name;
                    public String organization;
                    public String honor;
                    public String telephone;
                    public String description;
                    public int lx;
                    public int state;
                    public Object createtime;
                    public Object recommend;
                    public Object label;
                    public Object courseId;
                    public Object updatetime;
                    public Object orderIndex;
                    public Object excludeTeacherIds;
                    public Object studentId;
                    public String icon;
                }
            }
        }
    }
}
