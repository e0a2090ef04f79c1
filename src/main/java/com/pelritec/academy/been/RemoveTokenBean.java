package com.pelritec.academy.been;

import java.io.Serializable;

/**
 * Status-only response with no data field, just code, message and success.
 */
public class RemoveTokenBean implements Serializable {

    /**
     * code : 0
     * message : 成功
     * success : true
     */

    public int code;
    public String message;
    public boolean success;

}
