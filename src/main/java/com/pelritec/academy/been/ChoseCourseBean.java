/*
 * Holds a response envelope with a status code, success flag and message. Its data splits courses
 * into a must list and a noMust list. The two course classes carry the same fields but are
 * separate types, so code that handles both must treat them apart or copy between them. The
 * display and choose counts sit in DataBean beside the lists, not in the entries.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class ChoseCourseBean implements Serializable{

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    /**
     * Unlike the outer class, DataBean and its nested course classes do not implement
     * Serializable.
     */
    public static class DataBean {

        /**
         * optionalDisplayNum, optionalChooseNum and mustDisplay are plain ints. Nothing here ties
         * them to the sizes of the lists below, so read them as given.
         */
        public int optionalDisplayNum;
        public int optionalChooseNum;
        public int mustDisplay;
        public List<MustCourseBean> mustCourse;
        public List<NoMustCourseBean> noMustCourse;


        /**
         * Many fields here are declared Object, so any reader must check and cast before using
         * them. createtime and updatetime are longs, and labels is a list kept separate from the
         * single label string.
         */
        public static class MustCourseBean {

            public int id;
            public int typeId;
            public String studentId;
            public int objId;
            public int seriesId;
            public String number;
            public String name;
            public String description;
            public String coverimg;
            public Object seriesName;
            public Object typeName;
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
            public Object sectionNum;
            public Object lessonNum;
            public int commentNum;
            public Object courseSection;
            public int allianceOrgId;
            public Object allianceOrgName;
            public boolean videoSupport;
            public int integral;
            public Object studyNum;
            public Object inIds;
            public Object ids;
            public int orderIndex;
            public String modelId;
            public Object modelName;
            public Object focusType;
            public String label;
            public List<String> labels;
        }

        /**
         * Has the same field set as MustCourseBean. A change to one class's fields does not carry
         * over to the other.
         */
        public static class NoMustCourseBean {

            public int id;
            public int typeId;
            public String studentId;
            public int objId;
            public int seriesId;
            public String number;
            public String name;
            public String description;
            public String coverimg;
            public Object seriesName;
            public Object typeName;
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
            public Object sectionNum;
            public Object lessonNum;
            public int commentNum;
            public Object courseSection;
            public int allianceOrgId;
            public Object allianceOrgName;
            public boolean videoSupport;
            public int integral;
            public Object studyNum;
            public Object inIds;
            public Object ids;
            public int orderIndex;
            public String modelId;
            public Object modelName;
            public Object focusType;
            public String label;
            public List<String> labels;
        }
    }
}
