/*
 * Holds one page of a coded reply: a list of sign-up entries plus the page number and a total
 * count. Every entry field is a string, including the fee, the phone number and the start, end and
 * registration times, so any numeric or date use must parse the value first.
 */
package com.pelritec.academy.been;

import java.io.Serializable;
import java.util.List;

public class MySignUpBean implements Serializable {

    public int code;
    public boolean success;
    public int total;
    public String message;
    public int page;
    public List<DataBean> data;

    public static class DataBean {

        public String activityState;
        public String bigImage;
        public String city;
        public String telphone;
        public String image;
        public String introduction;
        public String noticeOfRegistration;
        public String registrationStartTime;
        public String id;
        public String salonId;
        public String registrationFee;
        public String specificAddress;
        public String name;
        public String link;
        public String county;
        public String salonName;
        public String endTime;
        public String province;
        public String startTime;
        public String registrationEndTime;
        public String address;
    }
}
