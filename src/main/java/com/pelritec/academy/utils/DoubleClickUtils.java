/*
 * Throttles taps app-wide through one static timestamp that every caller shares.
 */
package com.pelritec.academy.utils;

public class DoubleClickUtils {
    /**
     * 快速点击的时间间隔：500ms
     */
    private static final long TIME = 500L;

    private static long lastClickTime = 0;
    /**
     * 判断是否连续快速点击
     */
    public static boolean isFastDoubleClick() {
        long thisClickTime = System.currentTimeMillis();
        if (thisClickTime - lastClickTime < TIME) {
            return true;
        }
        // Only accepted clicks reset the clock: taps at 0, 300 and 600 ms return false, true,
        // false.
        lastClickTime = thisClickTime;
        return false;
    }
}
