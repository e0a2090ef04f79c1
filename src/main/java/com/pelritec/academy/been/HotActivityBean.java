/*
 * Holds a success flag, a message and a list of activities. The open flag, state and start and end
 * times are all strings, so parse them before comparing.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class HotActivityBean implements Serializable{

    public boolean success;
    public String message;
    public List<DataBean> data;

    public static class DataBean {
        public String activityName;
        public String id;
        public String activityPicture;
        public String isOpen;
        public String activityState;
        public String activityEndTime;
        public String activityStartTime;
        public String activityType;
    }
}
