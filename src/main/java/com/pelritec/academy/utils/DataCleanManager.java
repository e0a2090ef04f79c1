/*
 * These static helpers measure and empty the app's cache folders and remove the files WebViews
 * keep in the app's private storage. clearAllCache runs the WebView removal first, then deletes
 * every entry inside the internal and external cache folders while keeping the folders themselves.
 * getTotalCacheSize sums the same two folders. Both go through the recursive size and deleteDir
 * helpers, which treat null or a missing file as nothing.
 */
package com.pelritec.academy.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

public class DataCleanManager {
    /**
     * Removes what WebViews stored for the app: their databases and their cache and data folders.
     */
    public static void cleanWebViewData(Context context) {
        context.deleteDatabase("webview.db");
        context.deleteDatabase("webviewCache.db");
        // The files folder's parent is the app's data folder, where app_webview sits beside it.
        File dataDir = context.getFilesDir().getParentFile();
        deleteDir(new File(dataDir, "app_webview"));
        deleteDir(new File(context.getCacheDir(), "webviewCache"));
        deleteDir(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    /** The size of the app's cache folders, e.g. "12.0KB" or "1.5MB". */
    public static String getTotalCacheSize(Context context) {
        // Example: 1572864 bytes is 1536.0 KB, which is not below 1024, so "1.5MB" is shown.
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        return kb < 1024 ? String.format(Locale.US, "%.1fKB", kb) : String.format(Locale.US, "%.1fMB", kb / 1024);
    }

    /** Empties the app's cache folders and removes the WebView data. */
    public static void clearAllCache(Context context) {
        cleanWebViewData(context);
        // The external cache folder is null when external storage is unavailable; the null check
        // below skips it.
        for (File dir : new File[]{context.getCacheDir(), context.getExternalCacheDir()}) {
            File[] children = dir == null ? null : dir.listFiles();
            if (children != null) for (File child : children) deleteDir(child);
        }
    }

    private static long size(File file) {
        if (file == null || !file.exists()) return 0;
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so only files add their length and folders add
        // only their children's.
        long size = children == null ? file.length() : 0;
        if (children != null) for (File child : children) size += size(child);
        return size;
    }

    private static void deleteDir(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteDir(child);
        // Children go first because a folder can only be deleted once it is empty.
        file.delete();
    }
}
