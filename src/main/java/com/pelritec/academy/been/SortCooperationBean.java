/*
 * Wraps a server reply with a success flag, a message and the tag list. Each tag has a string id
 * and a name, and both are public fields with setters.
 */
package com.pelritec.academy.been;

import java.util.List;

/**
 * The tags the cooperation cases are sorted by.
 */
public class SortCooperationBean {

    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
