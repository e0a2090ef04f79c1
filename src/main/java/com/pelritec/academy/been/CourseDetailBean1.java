/*
 * Holds a response envelope with a code, success flag, message and a list of course details. Each
 * detail nests sections, lessons and one teacher per lesson, and every level implements
 * Serializable. It mirrors CourseDetailBean but adds code, allianceOrgName and a per-lesson
 * durationValue, and it types objName as String and allianceOrgId as int. The two are therefore
 * not interchangeable, and values must be copied field by field to move between them.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class CourseDetailBean1 implements Serializable{

    public int code;
    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public int id;
        public int typeId;
        public Object studentId;
        public int objId;
        public int seriesId;
        public String number;
        public String name;
        public String description;
        public String coverimg;
        public String seriesName;
        public String typeName;
        public String objName;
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
        /**
         * labels is a list of strings kept separate from the single label field.
         */
        public List<String> labels;
        public int sectionNum;
        public int lessonNum;
        public int commentNum;
        /**
         * allianceOrgId is an int here, so a missing value reads as 0, not null.
         */
        public int allianceOrgId;
        public Object allianceOrgName;
        public boolean videoSupport;
        public int integral;
        /**
         * studyNum, inIds, ids and the other Object fields have no fixed type and need a check
         * before any cast.
         */
        public Object studyNum;
        public Object inIds;
        public Object ids;
        public int orderIndex;
        public String modelId;
        public Object modelName;
        public Object focusType;
        public String label;
        /**
         * courseSection leads to sectionLesson and then to teacherList. Any level can be null or
         * empty, so walk it with checks.
         */
        public List<CourseSectionBean> courseSection;

        public static class CourseSectionBean implements Serializable {

            public int id;
            public Object lessonId;
            public String name;
            public int num;
            public int teacherId;
            public int courseId;
            public long createtime;
            public int state;
            public Object remark;
            public Object studentId;
            public Object updatetime;
            /**
             * createtimeStr and the long createtime are stored independently.
             */
            public String createtimeStr;
            public List<SectionLessonBean> sectionLesson;

            public static class SectionLessonBean implements Serializable {

                public int id;
                public int teacherId;
                public String name;
                public int num;
                public int sectionId;
                /**
                 * duration is kept as a String, with durationValue beside it as an untyped Object,
                 * and nothing here derives one from the other.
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
                public Object durationValue;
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
