package com.pelritec.academy.been;

/**
 * money and preTotal are Strings, so parse them before doing arithmetic. lx is a String code from
 * "1" to "10". createtime is a long, while updatetime is a String.
 */
public class BalanceMoneyBean {

    /**
     * preTotal : 0
     * studentId : 学生ID
     * lx : 1（'1.q币通转入（推汇记录）2.代金券通转入（推汇记录）3.转出4.活动奖励5.购买课程6.超时归还图书7.活动解冻8.活动申请9.提现申请10.扩展的',）
     * createrId : 做此操作者的ID，自己操作默认为0，
     * createtime : 1534209743000
     * id : 主键ID
     * description : 余额操作描述
     * money : 余额操作数量
     */

    public String preTotal;
    public String studentId;
    public String lx;
    public String createrId;
    public long createtime;
    public String id;
    public String description;
    public String money;
    public String state;
    public String applyState;
    public String stuId;
    public String cfrom;
    public String updatetime;
}
