package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper for a page of news items; page and total come beside the data list.
 */
public class NewsListBean implements Serializable {

    /**
     * data : [{"createtime":1621489360000,"detail":"","picture":"","introduction":"暂无","link":"","id":"8a810a21798a556a017a2a319c1f0034","type":"1","title":"暂无"}]
     * code : 0
     * page : 1
     * total : 1
     * message : 成功
     * success : true
     */

    public int code;
    public int page;
    public int total;
    public String message;
    public boolean success;
    public List<DataBean> data;



    /**
     * createtime is a long because 13-digit millisecond values like the sample's exceed int's
     * maximum of 2,147,483,647.
     */
    public static class DataBean {
        /**
         * createtime : 1621489360000
         * detail :
         * picture :
         * introduction : 暂无
         * link :
         * id : 8a810a21798a556a017a2a319c1f0034
         * type : 1
         * title : 暂无
         */

        public long createtime;
        public String detail;
        public String picture;
        public String introduction;
        public String link;
        public String id;
        /**
         * type is text ("1" in the sample), so compare it with equals, not ==.
         */
        public String type;
        public String title;


    }
}
