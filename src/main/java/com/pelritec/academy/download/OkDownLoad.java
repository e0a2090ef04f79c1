package com.pelritec.academy.download;

import com.lzy.okserver.download.DownloadManager;

/**
 * One place to reach the app's course download manager.
 */
public class OkDownLoad {
    private static final OkDownLoad instance = new OkDownLoad();

    public static OkDownLoad getInstance() {
        return instance;
    }

    public DownloadManager getManger() {
        return DownloadManager.getInstance();
    }
}
