package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class PutMedalBean implements Serializable {


    /**
     * code : 0
     * message : 成功
     * success : true
     * data : [{"medalIcon":...}]
     */

    public int code;
    public String message;
    public boolean success;
    /**
     * One entry per medal; each carries only an icon URL.
     */
    public List<DataBean> data;



    public static class DataBean {
        /**
         * medalIcon : icon url
         */

        public String medalIcon;


    }
}
