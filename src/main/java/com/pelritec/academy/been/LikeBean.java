package com.pelritec.academy.been;

import java.util.List;

/**
 * The students who liked a topic.
 */
public class LikeBean {

    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * -1 or an empty studentId shows the official icon.
         */
        public int id;
        public String studentId;
        public String studentIcon;
        private boolean isVip;

        public DataBean(String studentId, String studentIcon) {
            this.studentId = studentId;
            this.studentIcon = studentIcon;
        }

        public boolean isVip() {
            return isVip;
        }
    }
}
