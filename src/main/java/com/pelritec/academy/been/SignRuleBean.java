package com.pelritec.academy.been;

public class SignRuleBean {

    /**
     * code : 0
     * data : sign-in rules as HTML text
     * message : ok
     * success : true
     */

    public int code;
    /**
     * A single String; show it through an HTML-aware view so the markup renders as formatting.
     */
    public String data;
    public String message;
    public boolean success;
}
