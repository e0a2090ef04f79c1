package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class BookListBean implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * data : [{"coverimg":"封面","description":"描述","editor":"编辑","id":"图书ID","express":"快递方式","sellNum":"商品售卖量","address":"发货地址","integral":2233,"series":"丛书","name":"图书名称","totalNum":"-共8本","number":"图书编号","originalPrice":3.0,"surplus":"-剩余8本","price":2.0},{"coverimg":"封面","description":"描述","editor":"编辑","id":"图书ID","express":"快递方式","sellNum":"商品售卖量","address":"发货地址","integral":2233,"series":"丛书","name":"图书名称","totalNum":"-共1本","number":"图书编号","originalPrice":3.0,"surplus":"-剩余1本","price":2.0}]
     */

    public boolean success;
    public String message;
    public int code;
    public List<DataBean> data;

    /**
     * Unlike the mall beans, prices here are doubles (2.0 and 3.0 in the sample). Sums can pick up
     * binary rounding, e.g. 0.1 + 0.2 = 0.30000000000000004, so round when formatting. id, sellNum
     * and integral are ints and default to 0 when absent; totalNum and surplus are display text
     * such as "-共8本".
     */
    public static class DataBean {
        /**"sellNum":"商品售卖量","address":"发货地址","integral":2233,"series":"丛书"
         * coverimg : 封面
         * description : 描述
         * editor : 编辑
         * id : 图书ID
         * express : 快递方式
         * name : 图书名称
         * totalNum : -共8本
         * number : 图书编号
         * originalPrice : 3.0
         * surplus : -剩余8本
         * price : 2.0
         */

        public String coverimg;
        public String description;
        public String editor;
        public int id;
        public String express;
        public String name;
        public String totalNum;
        public String number;
        public int sellNum;
        public String address;
        public int integral;
        public String series;
        public double originalPrice;
        public String surplus;
        public double price;
    }
}
