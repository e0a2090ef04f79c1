/*
 * A reply whose data holds a single check result, alongside success, message and code.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class CheckReceiveCouponBean implements Serializable {

    /**
     * success : true
     * message : success
     * code : 1000
     * data : {"check":"验证状态（true验证通过，false验证不通过）"}
     */

    public boolean success;
    public String message;
    public int code;
    public DataBean data;

    /**
     * check is a string, not a boolean, so test it with "true".equals(check); that gives false
     * when check is null.
     */
    public static class DataBean {
        /**
         * check : 验证状态（true验证通过，false验证不通过）
         */

        public String check;

    }
}
