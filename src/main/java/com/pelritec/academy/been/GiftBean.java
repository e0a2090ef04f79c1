/*
 * Holds a response envelope with a list of gift entries, each with names, text, images, counts,
 * integral, prices and times.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class GiftBean implements Serializable{

    public int code;
    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String extra;
        /**
         * text, condition, haveRight and the other Object fields have no fixed type and need
         * checks before casting.
         */
        public Object text;
        public String details;
        public int purpose;
        public String description;
        public long updatetime;
        public Object studentId;
        public int num;
        public int state;
        public String banner;
        public Object condition;
        public long createtime;
        public String remark;
        public Object haveRight;
        public String name;
        public int lx;
        public String coverimg;
        public int integral;
        /**
         * price is a double here, unlike the String prices elsewhere, so it carries binary
         * rounding and needs formatting before display.
         */
        public double price;
        public int id;
        public Object salesAmount;
        public Object purposeIn;
        public Object regard;
    }
}
