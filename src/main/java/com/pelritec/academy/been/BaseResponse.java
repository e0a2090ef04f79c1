/*
 * A minimal reply shape holding only the success flag and message text.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * success : true
     * message : success
     */

    public boolean success;
    public String message;
}
