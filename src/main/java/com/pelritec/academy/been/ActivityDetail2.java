package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * Same wrapper shape as ActivityDetail1 plus an int code, which is 1000 in the sample. The field
 * names match the JSON keys, so renaming one breaks the mapping.
 */
public class ActivityDetail2 implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * data : {"reprintBtn":"二次打印按钮文本","couponPicture":"优惠券模板","receiveBtn":"领取奖品按钮文本","activityPicture":"活动模板","activityEndTime":"活动结束时间，格式 yyyy-MM-dd HH:mm:ss","introduction":"简介","activityLink":"活动说明内容","shareLink":"分享游戏链接（内容同活动说明，用于分享的）","activityName":"活动名称","title":"标题","activityStartTime":"活动开始时间，格式 yyyy-MM-dd HH:mm:ss","fontColor":"领取后字体颜色（0:白色，1:黑色）","id":"活动ID","reprintLogo":"二次打印logo图标","activityBackgroundAfter":"领取后背景图片链接","couponId":"优惠券ID","reprintDescribe":"二次打印描述","isPrint":"是否可二次打印（0否，1是）","activityType":"活动类型（neo,hdys,djq,uac）","activityBackground":"领取前背景图片链接"}
     */

    public boolean success;
    public String message;
    public int code;
    public DataBean data;

    /**
     * Every value is a String, including the flags isPrint and fontColor and the coupon id, so
     * compare them as text. activityType takes a different set of codes here than in
     * ActivityDetail1.
     */
    public static class DataBean {
        /**
         * reprintBtn : 二次打印按钮文本
         * couponPicture : 优惠券模板
         * receiveBtn : 领取奖品按钮文本
         * activityPicture : 活动模板
         * activityEndTime : 活动结束时间，格式 yyyy-MM-dd HH:mm:ss
         * introduction : 简介
         * activityLink : 活动说明内容
         * shareLink : 分享游戏链接（内容同活动说明，用于分享的）
         * activityName : 活动名称
         * title : 标题
         * activityStartTime : 活动开始时间，格式 yyyy-MM-dd HH:mm:ss
         * fontColor : 领取后字体颜色（0:白色，1:黑色）
         * id : 活动ID
         * reprintLogo : 二次打印logo图标
         * activityBackgroundAfter : 领取后背景图片链接
         * couponId : 优惠券ID
         * reprintDescribe : 二次打印描述
         * isPrint : 是否可二次打印（0否，1是）
         * activityType : 活动类型（neo,hdys,djq,uac）
         * activityBackground : 领取前背景图片链接
         */

        public String reprintBtn;
        public String couponPicture;
        public String receiveBtn;
        public String activityPicture;
        public String activityEndTime;
        public String introduction;
        public String activityLink;
        public String shareLink;
        public String activityName;
        public String title;
        public String activityStartTime;
        public String fontColor;
        public String id;
        public String reprintLogo;
        public String activityBackgroundAfter;
        public String couponId;
        public String reprintDescribe;
        public String isPrint;
        public String activityType;
        public String activityBackground;
    }
}
