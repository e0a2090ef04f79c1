/*
 * Reports whether the screen size class in the context's configuration is large or bigger,
 * treating such devices as tablets.
 */
package com.pelritec.academy.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {
    public static boolean isTabletDevice(Context activityContext) {
        return (activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
