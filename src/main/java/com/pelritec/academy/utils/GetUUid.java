package com.pelritec.academy.utils;

import java.util.UUID;

public class GetUUid {
    /**
     * A random UUID without dashes, used as a unique file name.
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
