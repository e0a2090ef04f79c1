/*
 * Holds a response envelope with code, success flag and message, plus total and page values and a
 * list of entries. Each entry carries a name, content, link, image, ids and introduction text.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class CooperationBean implements Serializable{

    public int code;
    public boolean success;
    public int total;
    public int page;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String name;
        public String content;
        public String link;
        public String image;
        public String id;
        public String themeId;
        public String introduction;
    }
}
