// Plain stand-in for ShareSDK OnekeyShare (cn.sharesdk.onekeyshare): shows no share panel; show() answers
// callback.onCancel(null, Platform.ACTION_SHARE) on the main looper.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setSilent(boolean silent) {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Opens no panel and only posts onCancel, unlike ShareSDK, which shows a platform-picking
     * share panel.
     */
    public void show(Context context) {
        Platform.cancel(callback, null, Platform.ACTION_SHARE);
    }
}
