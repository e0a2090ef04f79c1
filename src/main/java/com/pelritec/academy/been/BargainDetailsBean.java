package com.pelritec.academy.been;

public class BargainDetailsBean {


    /**
     * id : ID
     * stuId 学生ID
     * stuName 用户名字
     * icon 学生头像
     * createtime 创建时间
     * activityLong 倍数
     * bargainMoney 已砍金额
     * totalMoney 总共可砍金额
     * courseId 课程类型ID
     * courseName 课程名称
     * courseImg 课程图片
     * courseType
     * courseMoney 课程金额
     * */

    public int id;
    /**
     * createtime and activityLong are boxed Longs, null when absent, and unboxing a null throws
     * NullPointerException. The money fields are Strings.
     */
    public Long createtime;
    public String icon;
    public Long activityLong;
    public String totalMoney;
    public String bargainMoney;
    public String courseId;
    public String courseName;
    public String courseType;
    public String courseMoney;
    public String courseImg;
    public String stuName;
    public String stuId;
}
