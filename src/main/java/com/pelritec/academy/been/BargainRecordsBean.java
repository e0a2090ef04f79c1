package com.pelritec.academy.been;

public class BargainRecordsBean {


    /**
     * id : ID
     * stuName :学生名字
     * stuId :学生ID
     * icon:用户头像
     * createtime 创建时间
     * money 帮砍课程金额
     * */

    public String id;
    public String stuName;
    public String stuId;
    public String icon;
    /**
     * createtime is a primitive long, 0 when absent. money is a String.
     */
    public long createtime;
     public String money;
}
