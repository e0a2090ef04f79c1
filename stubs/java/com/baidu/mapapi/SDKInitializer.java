// Plain stand-in for Baidu map SDKInitializer (com.baidu.mapapi): nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
