/*
 * Plain holder for one student's course record; every field is public, unchecked, and null or zero
 * until set.
 */
package com.pelritec.academy.been;

public class LaXinRecordsBean {

    public String courseId;
    public String id;//拉新用户的课程记录id
    public long createtime;
    public String stuId;//拉新用户id
    public String stuName;//拉新用户名
    public String icon;//拉新用户头像链接
    public String courseName;//拉新用户学习课程名
    public String courseType;//拉新用户课程订阅类型
}
