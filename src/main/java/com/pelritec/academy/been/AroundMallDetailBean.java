package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

/**
 * Items have the same fields as AroundMallBean.DataBean. All are Strings except purchaseNumber.
 */
public class AroundMallDetailBean implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * page : 1
     * total : 2
     * data : [{"surplus":"剩余数量","number":"兑换号码（图书编号）","coverimg":"封面图片","description":"描述","id":"商品ID","sellOut":"是否完成","name":"商品名称","integral":"所需积分","address":"地址"},{"surplus":"剩余数量","number":"兑换号码（图书编号）","coverimg":"封面图片","description":"描述","id":"商品ID","sellOut":"是否售完","name":"商品名称","integral":"所需积分","address":"地址"}]
     */

    public boolean success;
    public String message;
    public int code;
    public int page;
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * surplus : 剩余数量
         * number : 兑换号码（图书编号）
         * coverimg : 封面图片
         * description : 描述
         * id : 商品ID
         * sellOut : 是否完成
         * name : 商品名称
         * integral : 所需积分
         * address : 地址
         */

        public String surplus;
        public String number;
        public String coverimg;
        public String description;
        public String id;
        public String sellOut;
        public String name;
        public String integral;
        public String address;
        /**
         * price, originalPrice, totalNum and purchaseNumber are not in the sample payload. Missing
         * keys leave them null or 0.
         */
        public String price;
        public String originalPrice;
        public String totalNum;
        public int purchaseNumber;
    }
}
