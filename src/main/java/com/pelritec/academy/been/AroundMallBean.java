/*
 * Holds a page of mall items from a reply with success, message, code, page and total. Each item
 * carries its name, pictures, stock text, points cost, prices and a purchase count.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class AroundMallBean implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * data : [{"surplus":"剩余数量-剩余0个","number":"兑换号码","coverimg":"封面图片","description":"","id":"商品ID","sellOut":"售卖完成","name":"商品名称","integral":"所需积分","address":"地址","purchaseNumber":1,"totalNum":"-共1个"},{"surplus":"剩余数量-剩余1个","number":"5e11251223067855","coverimg":"封面图片",
     * description":"描述",
     * id":"fef3f36c563846b48443d9fb5394da2b","sellOut":"售卖中（0：售卖完成，1.售卖中）","name":"33天优惠券","integral":1000,"address":"快递地址（图书实物显示）","price":89,"originalPrice":99,"purchaseNumber":1,"totalNum":"-共5个"}]
     * page : 1
     * total : 1
     */

    public boolean success;
    public String message;
    public int code;
    public int page;
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * surplus : 剩余数量-剩余0个
         * price : 89
         * originalPrice : 99
         * id : fef3f36c563846b48443d9fb5394da2b(商品Id)
         * description :
         * name : 33天优惠券
         * coverimg : 封面图片
         * integral : 1000（所需积分）/元
         * totalNum : -共5个（1000）
         */
        public String description;
        public String name;
        public String coverimg;
        public String surplus;
        /**
         * price and originalPrice are strings although the sample holds the numbers 89 and 99, so
         * convert them before doing arithmetic. Double.parseDouble throws on a null or non-numeric
         * value.
         */
        public String price;
        public String originalPrice;
        public String id;
        public String number;
        /**
         * integral is also text, e.g. "1000"; purchaseNumber is the only numeric item field and is
         * 0 when absent.
         */
        public String integral;
        public String totalNum;
        public String sellOut;
        public String address;
        public int purchaseNumber;

    }
}
