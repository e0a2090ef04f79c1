// Plain stand-in for GDTTracker (com.qq.e.track): no ad tracking; calls do nothing.
package com.qq.e.track;

import android.content.Context;

public class GDTTracker {
    public static void init(Context context, String channel) {
    }

    public static void activateApp(Context context) {
    }
}
