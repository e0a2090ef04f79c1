/*
 * Holds only a message string, with no code or success flag.
 */
package com.pelritec.academy.been;

public class ErrorBean {

    public String message;


}
