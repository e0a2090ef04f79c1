/*
 * Holds the response listing daily activities and one-off tasks, each row able to sit in a
 * multi-type list. The outer bean reports item type 0 and each row class reports its own fixed
 * type, so an adapter can choose a layout per row when both lists are shown together. The two row
 * classes declare the same fields and differ only in the type they report.
 */
package com.pelritec.academy.been;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SignHuoBean implements MultiItemEntity {

    /**
     * code : 0
     * data : {"activities":[{"jump":"signin","remark":"0/1 每日签到","complete":"0","rewardName":"1积分","name":"每日签到","pic":null,"total":"1","type":"daySign"},{"jump":"viewpic,travelpic,micrcourse,haidumagazine,haidubeike,haiduoption,teacher,homecorrelation","remark":"0/1 文章浏览","complete":"0","rewardName":"1积分","name":"文章浏览","pic":null,"total":"1","type":"viewArticle"},{"jump":"fire","remark":"0/1 点赞","complete":"0","rewardName":"2积分","name":"点赞","pic":null,"total":"1","type":"heart"},{"jump":"community","remark":"0/1 参与社群讨论","complete":"0","rewardName":"2积分","name":"参与社群讨论","pic":null,"total":"1","type":"thumbUp"},{"jump":"topic","remark":"0/1 发布文章","complete":"0","rewardName":"4积分","name":"发布文章","pic":null,"total":"1","type":"sendArticle"},{"jump":"download","remark":"0/1 资源下载","complete":"0","rewardName":"4积分","name":"资源下载","pic":null,"total":"1","type":"downloadDoc"},{"jump":"courselist","remark":"0/1 完成课程","complete":"0","rewardName":"4积分","name":"完成课程","pic":null,"total":"1","type":"finishVideo"},{"jump":"forum/office","remark":"0/1 参与信息社讨论","complete":"0","rewardName":"4积分","name":"参与信息社讨论","pic":null,"total":"1","type":"talkForum"},{"jump":"articleDetail","remark":"0/1 分享","complete":"0","rewardName":"2积分","name":"分享","pic":null,"total":"1","type":"share"},{"jump":"article","remark":"0/1 收藏","complete":"0","rewardName":"2积分","name":"收藏","pic":null,"total":"1","type":"collect"}],"tasks":[{"jump":"coupons","remark":"领取今年博士会员","complete":"0","rewardName":"2积分","name":"领取今年博士会员","pic":null,"total":"1","type":"getMemberDoc"},{"jump":"rose","remark":"领取一枝玫瑰","complete":"0","rewardName":"2积分","name":"领取一枝玫瑰","pic":null,"total":"1","type":"getRose"},{"jump":"changename","remark":"更改称谓","complete":"0","rewardName":"2积分","name":"更改称谓","pic":null,"total":"1","type":"changeAppellation"},{"jump":"anniversary","remark":"分享“我的朋友，我的学者、我的课程”活动","complete":"0","rewardName":"2积分","name":"分享“我的朋友，我的学者、我的课程”活动","pic":null,"total":"1","type":"share404"},{"jump":"anniversary","remark":"分享海达周年庆活动","complete":"0","rewardName":"2积分","name":"分享海达周年庆活动","pic":null,"total":"1","type":"shareCelebrate"}]}
     * message : 成功
     * success : true
     */

    public int code;
    public DataBean data;
    public String message;
    public boolean success;

    @Override
    public int getItemType() {
        // Zero differs from both row types, so the outer bean keeps its own type value.
        return 0;
    }

    /**
     * Item types: 1 = 今日任务 (TasksBean), 2 = 日常活动 (ActivitiesBean)
     */

    public static class DataBean {
        public List<ActivitiesBean> activities;
        public List<TasksBean> tasks;

        public static class ActivitiesBean implements MultiItemEntity {
            /**
             * jump : signin
             * remark : 0/1 每日签到
             * complete : 0
             * rewardName : 1积分
             * name : 每日签到
             * pic : null
             * total : 1
             * type : daySign
             */

            public String jump;
            /**
             * jump may hold several comma-separated targets, as one sample row does, so split it
             * before use; in the sample, remark starts with complete/total, 0/1 for complete 0 and
             * total 1.
             */
            public String remark;
            /**
             * Declared int although the sample sends it quoted, as 0.
             */
            public int complete;
            public String rewardName;
            public String name;
            /**
             * Typed Object because the sample only shows null; check its runtime type before use.
             */
            public Object pic;
            public int total;
            /**
             * A key such as daySign that differs per sample row; compare it as text.
             */
            public String type;

            @Override
            public int getItemType() {
                return 2;
            }
        }

        /**
         * Declares the same fields as ActivitiesBean, but the two share no common type beyond
         * MultiItemEntity, so code reading one cannot take the other.
         */
        public static class TasksBean implements MultiItemEntity {
            /**
             * jump : coupons
             * remark : 领取今年博士会员
             * complete : 0
             * rewardName : 2积分
             * name : 领取今年博士会员
             * pic : null
             * total : 1
             * type : getMemberDoc
             */

            public String jump;
            public String remark;
            /**
             * As in ActivitiesBean, an int although the sample sends it quoted.
             */
            public int complete;
            public String rewardName;
            public String name;
            public Object pic;
            public int total;
            public String type;

            @Override
            public int getItemType() {
                // Fixed for every task row, whatever its fields hold.
                return 1;
            }
        }
    }
}
