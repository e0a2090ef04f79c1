// Stand-in for OkServer's DownloadInfo, written for this app: one download task's request, file, state and progress.
package com.lzy.okserver.download;

import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

public class DownloadInfo {
    final String url;
    BaseRequest request;
    volatile DownloadListener listener;
    final String fileName;
    final String targetPath;
    Object data;
    volatile int state = DownloadManager.NONE;
    volatile long totalLength, downloadLength, networkSpeed;
    volatile float progress;
    DownloadManager.Task task; // the run in charge of this task, guarded by this

    DownloadInfo(String url, BaseRequest request, String fileName, String targetPath) {
        this.url = url;
        this.request = request;
        this.fileName = fileName;
        this.targetPath = targetPath;
    }

    public String getUrl() { return url; }

    public BaseRequest getRequest() { return request; }

    public DownloadListener getListener() { return listener; }

    public void setListener(DownloadListener listener) { this.listener = listener; }

    public String getFileName() { return fileName; }

    public String getTargetPath() { return targetPath; }

    /** What the adder attached (the app stores the lesson here). */
    public Object getData() { return data; }

    public void setData(Object data) { this.data = data; }

    public int getState() { return state; }

    /** Fraction done, 0 to 1. */
    public float getProgress() { return progress; }

    public long getTotalLength() { return totalLength; }

    public long getDownloadLength() { return downloadLength; }

    /** Bytes per second. */
    public long getNetworkSpeed() { return networkSpeed; }
}
