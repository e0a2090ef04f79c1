/*
 * Holds a response envelope whose data has a rule text, a price string, a certificate id and a
 * whetherAllow flag. DataBean is not Serializable.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class GenerateRuleBean implements Serializable{

    public int code;
    public boolean success;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String ruleOfGeneration;
        public String price;
        public String certificateId;
        public boolean whetherAllow;
    }
}
