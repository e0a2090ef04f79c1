// Plain stand-in for JPush BasicPushNotificationBuilder (cn.jpush.android.api): the notification style fields.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int notificationDefaults, notificationFlags;

    public BasicPushNotificationBuilder(Context context) {
    }
}
