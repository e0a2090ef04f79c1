/*
 * Hashes a string with MD5 and returns the digest as hex text.
 */
package com.pelritec.academy.utils;

import java.security.MessageDigest;

public class MD5Util {
    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String getMD5String(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // b & 0xff turns a negative byte into 0 to 255, so %02x prints two digits, e.g. -1
            // gives ff.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
