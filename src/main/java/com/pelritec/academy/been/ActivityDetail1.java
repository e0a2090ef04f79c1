package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * Wrapper for the reply with one activity's details. The field names match the JSON keys in the
 * sample, so renaming one breaks the mapping. Unlike ActivityDetail2, it has no code field.
 */
public class ActivityDetail1 implements Serializable {


    /**
     * success : true
     * message : success
     * data : {"receiveExplain":"领取说明","activityType":"活动类型（hdys:答疑闯关；hxh：幸运盒；djq：代金券）","turntableType":"抽奖规则（jy：兑换；ccjyg：参加奖游戏；ycjyg：迂城奖游戏）","exchangeExplain":"兑换说明","isOpen":"是否开启抽奖（0否，1是）","activityEndTime":"活动结束时间，格式 yyyy-MM-dd HH:mm:ss","prizeExplain":"奖品说明","activityName":"活动名称","activityPicture":"hdys","activityStartTime":"活动开始时间，格式 yyyy-MM-dd HH:mm:ss","activityLink":"活动说明内容","id":"活动ID","winningRecordPicture":"中奖记录图片链接","activityRule":"活动规则"}
     */

    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {
        /**
         * receiveExplain : 领取说明
         * activityType : 活动类型（hdys:答疑闯关；hxh：幸运盒；djq：代金券）
         * turntableType : 抽奖规则（jy：兑换；ccjyg：参加奖游戏；ycjyg：迂城奖游戏）
         * exchangeExplain : 兑换说明
         * isOpen : 是否开启抽奖（0否，1是）
         * activityEndTime : 活动结束时间，格式 yyyy-MM-dd HH:mm:ss
         * prizeExplain : 奖品说明
         * activityName : 活动名称
         * activityPicture : hdys
         * activityStartTime : 活动开始时间，格式 yyyy-MM-dd HH:mm:ss
         * activityLink : 活动说明内容
         * id : 活动ID
         * winningRecordPicture : 中奖记录图片链接
         * activityRule : 活动规则
         */

        public String receiveExplain;
        public String activityType;
        public String turntableType;
        public String exchangeExplain;
        /**
         * isOpen is the text "0" or "1", not a boolean.
         */
        public String isOpen;
        public String activityEndTime;
        public String prizeExplain;
        public String activityName;
        public String activityPicture;
        public String activityStartTime;
        public String activityLink;
        public String id;
        public String winningRecordPicture;
        public String activityRule;
    }
}
