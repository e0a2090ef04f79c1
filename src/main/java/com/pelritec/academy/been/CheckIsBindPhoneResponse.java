package com.pelritec.academy.been;

import java.io.Serializable;

public class CheckIsBindPhoneResponse implements Serializable {


    /**
     * success : true
     * message : success
     * data : true
     */

    public boolean success;
    public String message;
    /**
     * data is a primitive boolean, so a missing value reads as false.
     */
    public boolean data;
}
