/*
 * Mutable holder for a single int result code, read and written through accessors; it stays 0
 * until set.
 */
package com.pelritec.academy.event;

public class JoinResult {

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    int resultCode ;

}
