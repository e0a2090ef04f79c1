// Plain stand-in for ShareSDK Platform (cn.sharesdk.framework): a third-party sign-in answers
// listener.onCancel on the main looper; it holds no account.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void showUser(String account) {
        cancel(listener, this, ACTION_USER_INFOR);
    }

    /** Answers onCancel(platform, action) on the main looper. */
    public static void cancel(final PlatformActionListener l, final Platform p, final int action) {
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.onCancel(p, action);
            }
        });
    }

    /** The signed-in user's data: empty, as nobody signs in. */
    public static class PlatformDb {
        public String getUserId() {
            return null;
        }

        public String getUserName() {
            return null;
        }

        public String getUserIcon() {
            return null;
        }

        public String getUserGender() {
            return null;
        }
    }
}
