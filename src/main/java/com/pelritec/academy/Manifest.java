/*
 * Holds the app-specific push message permission name as a constant.
 */
package com.pelritec.academy;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.pelritec.academy.permission.JPUSH_MESSAGE";
    }
}
