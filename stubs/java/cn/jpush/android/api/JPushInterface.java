// Plain stand-in for JPush (cn.jpush.android.api): no push service; every call does nothing.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }

    /**
     * Never calls the callback, unlike JPush, which reports the alias result.
     */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
