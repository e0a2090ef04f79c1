/*
 * Copies one bundled asset file out to a folder on disk in 8 KB chunks.
 */
package com.pelritec.academy.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Copies the asset into the folder under the asset's own file name, making the folder if needed.
     */
    public static void copyFromAssetToSdcard(Context context, String assetPath, String outDir) throws IOException {
        File out = new File(outDir, new File(assetPath).getName());
        out.getParentFile().mkdirs();
        InputStream in = context.getAssets().open(assetPath);
        OutputStream os;
        // If the output can't be opened, the asset stream is closed before the error is rethrown,
        // so it is not left open.
        try {
            os = new FileOutputStream(out);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the asset, which stops the loop.
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        } finally {
            in.close();
            os.close();
        }
    }
}
