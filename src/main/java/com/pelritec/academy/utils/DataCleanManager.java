package com.pelritec.academy.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {
    /**
     * Removes what WebViews stored for the app: their databases and their cache and data folders.
     */
    public static void cleanWebViewData(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        File dataDir = context.getFilesDir().getParentFile();
        deleteDir(new File(dataDir, "app_webview"));
        deleteDir(new File(context.getCacheDir(), "webviewCache"));
        deleteDir(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    private static void deleteDir(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteDir(child);
        file.delete();
    }
}
