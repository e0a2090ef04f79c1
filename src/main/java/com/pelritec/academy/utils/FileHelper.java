package com.pelritec.academy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) new File(path).delete();
    }

    /**
     * Writes the bitmap as a JPEG (quality 100), making the folder if needed.
     */
    public static void saveBitmapToFile(String path, Bitmap bitmap) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Makes a cover picture from a frame of the video and saves it in the cache folder. Returns its
     * path, or null when no frame could be read or saved.
     */
    public static String createVideoCover(Context context, String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) return null;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        String path = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        try {
            saveBitmapToFile(path, bitmap);
            return path;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
