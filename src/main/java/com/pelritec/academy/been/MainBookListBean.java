/*
 * Holds a coded reply whose data is a list of book entries with prices, stock counts, and shipping
 * details.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class MainBookListBean implements Serializable {

    public int code;
    public List<DataBean> data;
    public String message;
    public boolean success;

    public static class DataBean {
        public String address;
        public int id;
        public String coverimg;
        public String description;
        public String editor;
        public String express;//快递费用
        public String name;//书名
        public String number;//书本序号
        /**
         * Prices are doubles while express stays a string, so money values arrive in two different
         * forms.
         */
        public double originalPrice;//原价
        public double price;//书籍单价
        public String series;//书籍套装 如 一系列
        public int sellNum; //已卖份数
        public int surplus;//剩余份数
        public int totalNum;//总数
        public int integral;
    }
}
