// Plain stand-in for MobSDK (com.mob): initialising does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }

    public static void init(Context context, String appKey, String appSecret) {
    }
}
