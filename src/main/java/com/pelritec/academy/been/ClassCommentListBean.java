/*
 * Holds a list of comments, each with author details, content, a creation time as text, a list of
 * replies and a list of medals.
 */
package com.pelritec.academy.been;

import java.util.List;

/**
 * Inside this file, Comment means the inner class, not com.pelritec.academy.been.Comment.
 */
public class ClassCommentListBean {


    public List<Comment> data;



    /**
     * Comment and Reply are inner, not static, classes, so creating one directly in Java needs an
     * enclosing ClassCommentListBean instance.
     */
    public class  Comment{
        /**
         * child_mark_count is stored on its own and is not computed from child_marks.
         */
        public int child_mark_count;
        public boolean isVip;
        public String vipAppellation;
        public String medalIcon;
        public String   medalRemark;
        public String id;
        public String stu_name;
        public String stu_avatar;
        public String stu_no;
        public String createtime;
        public String content;
        public List<Reply> child_marks;
        public List<MedalBean> medalList;



    }


    public class  Reply{
        public String id;
        public String b_stu_name;
        public String b_stu_avatar;
        public String b_stu_no;
        public boolean isVip;
        public String vipAppellation;
        public String stu_name;
        public String stu_avatar;
        public String stu_no;
        public String createtime;
        public String content;
        public String   medalRemark;
        public String medalIcon;

    }
}
