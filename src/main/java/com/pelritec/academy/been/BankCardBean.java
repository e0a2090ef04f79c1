package com.pelritec.academy.been;

public class BankCardBean {

    /**
     * cardType : 汇款方式（1，支付宝，2，微信，3，银行卡）
     * owner : 银行卡所有者姓名
     * bankName : 银行名称（支付宝/微信为空）
     * stuId : 学生学号
     * telephone : 电话（支付宝/微信为空）
     * cardNo : 卡号（支付宝/微信为空）
     * id : 主键ID
     */

    public String cardType;
    public String owner;
    public String bankName;
    public String stuId;
    public String telephone;
    public String cardNo;
    /**
     * id is an int, unlike stuId, studentId and ownerId, which are Strings.
     */
    public int id;
    public String studentId;
    public String ownerId;
}
