/*
 * Makes a smaller JPEG copy of a picture file. compressToFile first reads only the picture's
 * bounds. From them it computes a target that fits within 720 x 960 without enlarging, then
 * decodes with the largest power-of-two sample that stays at or above that target. It scales
 * exactly to the target and writes the result. getDefault keeps one shared instance, built from
 * the first caller's context.
 */
package com.pelritec.academy.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before upload: decodes with a sample size, scales down to fit 720 x 960, and
 * writes a JPEG of quality 80 into the app's cache folder.
 */
public class CompressHelper {
    /**
     * volatile so that the double-checked lock in getDefault sees a fully built instance.
     */
    private static volatile CompressHelper defaultInstance;
    private final Context context;
    private final float maxWidth = 720, maxHeight = 960;
    private final int quality = 80;

    private CompressHelper(Context context) {
        // The application context is kept when there is one, so the shared instance does not hold
        // on to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Later calls get the first instance back, whatever context they pass.
     */
    public static CompressHelper getDefault(Context context) {
        if (defaultInstance == null) {
            synchronized (CompressHelper.class) {
                if (defaultInstance == null) defaultInstance = new CompressHelper(context);
            }
        }
        return defaultInstance;
    }

    /**
     * The compressed copy, named after the original with a .jpg ending; null when the file is
     * missing or is no picture.
     */
    public File compressToFile(File file) {
        if (!FileUtil.isFileExists(file)) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth, height = options.outHeight;
        // Bounds of zero or less mean the file could not be decoded as a picture.
        if (width <= 0 || height <= 0) return null;
        // Example: 3000 x 4000 gives min(0.24, 0.24) = 0.24 and a target of 720 x 960; a 500 x 400
        // picture gives a scale of 1 and keeps its size.
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int targetWidth = Math.max(1, Math.round(width * scale)), targetHeight = Math.max(1, Math.round(height * scale));
        // Example: for 3000 x 4000 aimed at 720 x 960, sample 4 gives 750 x 1000, which is still
        // large enough, while sample 8 would give 375 < 720, so the loop stops at 4.
        int sample = 1;
        while (width / (sample * 2) >= targetWidth && height / (sample * 2) >= targetHeight) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) return null;
        // The sampled decode is usually still larger than the target, so an exact scale follows
        // unless the sizes already match.
        Bitmap scaled = decoded.getWidth() == targetWidth && decoded.getHeight() == targetHeight ? decoded
                : Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        // Mirrors the original's folder path under cache/compressed, so files with the same name
        // from different folders do not overwrite each other.
        File dir = new File(new File(context.getCacheDir(), "compressed"), file.getAbsoluteFile().getParent());
        dir.mkdirs();
        // Any extension becomes .jpg, so a.png and a.jpg in the same folder share one output file.
        File out = new File(dir, FileUtil.getNameWithoutExtension(file) + ".jpg");
        try {
            FileOutputStream os = new FileOutputStream(out);
            try {
                scaled.compress(Bitmap.CompressFormat.JPEG, quality, os);
            } finally {
                os.close();
            }
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, failures included; the scaled bitmap is recycled only when it is
            // a separate copy, then the decoded one.
            if (scaled != decoded) scaled.recycle();
            decoded.recycle();
        }
    }
}
