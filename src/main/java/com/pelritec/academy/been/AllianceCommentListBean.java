/*
 * Holds a list of comments, each with author details, score, likes, medals and a nested list of
 * replies of the same type.
 */
package com.pelritec.academy.been;

import java.util.List;

public class AllianceCommentListBean {
    public List<Comment> data;
    public class Comment{
        public String id;
        public String stu_no;
        public String stu_avatar;
        public String stu_name;
        public String score;
        public String content;
        /**
         * Replies reuse Comment, so a tree of any depth can be held; the list stays null unless
         * set.
         */
        public List<Comment> child_marks;
        public int like_num;
        public String createtime;
        public String img_urls;
        public List<MedalBean> medalList;
        public boolean isVip;
        public boolean hadLike;//是否点过赞
        public String medalIcon;
        public String medalRemark;
        public String vipAppellation;//用户头像旁边的 文字
    }
}
