package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

/**
 * objId and objName appear in the sample but have no field here, so they are dropped when mapped.
 */
public class AwardBean implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * data : [{"awardIcon":"奖状图标","objId":"","awardLabel":"奖状标签","tournamentName":"比赛名称","awardName":"竞赛成绩","detailId":"成绩详情ID","createtime":"创建时间，格式 yyyy-MM-dd HH:mm:ss","remark":"备注","objName":"","isWear":true},{"awardIcon":"奖状图标","objId":"","awardLabel":"奖状标签","tournamentName":"比赛名称","awardName":"竞赛成绩","detailId":"成绩详情ID","createtime":"创建时间，格式 yyyy-MM-dd HH:mm:ss","remark":"备注","objName":"","isWear":false}]
     */

    public boolean success;
    public String message;
    public int code;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * awardIcon : 奖状图标
         * awardLabel : 奖状标签
         * tournamentName : 比赛名称
         * awardName : 竞赛成绩
         * detailId : 成绩详情ID
         * createtime : 创建时间，格式 yyyy-MM-dd HH:mm:ss
         * remark : 备注
         * isWear : true
         */

        public String awardIcon;
        public String awardLabel;
        public String tournamentName;
        public String awardName;
        public String detailId;
        public String remark;
        /**
         * isWear is false when absent, which looks the same as an award that is not worn.
         */
        public boolean isWear;
        public long createtime;

    }
}
