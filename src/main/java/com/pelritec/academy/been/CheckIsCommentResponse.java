/*
 * A reply carrying success, message and a boolean result that is false when unset.
 */
package com.pelritec.academy.been;

import java.io.Serializable;

public class CheckIsCommentResponse implements Serializable {
    public boolean success;
    public String message;
    public boolean data;
}
