// Plain stand-in for COSResult (com.tencent.cos): the result code (0 = success) and message.
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;
}
