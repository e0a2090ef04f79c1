package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * Wrapper for alliance activity data. Like ActivityDetail1, it has no code field.
 */
public class ActivityDetail3 implements Serializable {

    /**
     * success : true
     * message : success
     * data : {"courseId":0,"allianceId":"联盟ID","activityName":"活动名称","activityPicture":"活动图片","activityStartTime":"活动开始时间","tourNameId":0,"objLink":"活动跳转路径+666+跳转内容","lx":"1","bookId":0,"allianceorgName":"联盟当前期次","id":"联盟ID","activityType":"活动类型（join：参与；read：领取图书；lookover：视频观看）","activityEndTime":"活动结束时间","objId":"活动跳转对象ID","objName":"活动跳转类名","isOpen":"是否开启（0，1）","rediretUrl":"活动其他链接"}
     */

    public boolean success;
    public String message;
    public DataBean data;

    /**
     * courseId, tourNameId, lx and bookId are ints and objId is a long, matching the same fields
     * in ActivityBean. Keys that are absent leave them at 0.
     */
    public static class DataBean {
        /**
         * courseId : 0
         * allianceId : 联盟ID
         * activityName : 活动名称
         * activityPicture : 活动图片
         * activityStartTime : 活动开始时间
         * tourNameId : 0
         * objLink : 活动跳转路径+666+跳转内容
         * lx : 1
         * bookId : 0
         * allianceorgName : 联盟当前期次
         * id : 联盟ID
         * activityType : 活动类型（join：参与；read：领取图书；lookover：视频观看）
         * activityEndTime : 活动结束时间
         * objId : 活动跳转对象ID
         * objName : 活动跳转类名
         * isOpen : 是否开启（0，1）
         * rediretUrl : 活动其他链接
         */

        public int courseId;
        public String allianceId;
        public String activityName;
        public String activityPicture;
        public String activityStartTime;
        public int tourNameId;
        public String objLink;
        public int lx;
        public int bookId;
        public String allianceorgName;
        public String id;
        public String activityType;
        public String activityEndTime;
        public long objId;
        public String objName;
        /**
         * isOpen stays text, "0" or "1".
         */
        public String isOpen;
        public String rediretUrl;
    }
}
