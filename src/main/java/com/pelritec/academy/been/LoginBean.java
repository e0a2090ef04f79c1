/*
 * Holds a coded login reply whose data carries the student's id, token, name, icon, and focus type
 * as plain strings.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class LoginBean implements Serializable {

    public int code;
    public DataBean data;
    public String message;
    public boolean success;

    public static class DataBean {
        public String icon;//头像
        public String focusType;//认证对象类型
        public String name;//真实姓名
        public String studentId;
        public String token;
    }
}
