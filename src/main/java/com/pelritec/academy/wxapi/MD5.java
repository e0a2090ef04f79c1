package com.pelritec.academy.wxapi;

import java.security.MessageDigest;

/**
 * MD5 digest of bytes as lower-case hex, used to sign WeChat pay requests.
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
