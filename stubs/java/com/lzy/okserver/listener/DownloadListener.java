// Stand-in for OkServer's DownloadListener, written for this app: the callbacks a download task reports to
// (on the main thread), plus a free tag the app uses to find its list row.
package com.lzy.okserver.listener;

import com.lzy.okserver.download.DownloadInfo;

public abstract class DownloadListener {
    private Object userTag;

    public Object getUserTag() { return userTag; }

    public void setUserTag(Object userTag) { this.userTag = userTag; }

    /** Called as bytes arrive and whenever the task's state changes. */
    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);
}
