// Stand-in for OkGo 2's FileCallback, written for this app: saves the reply body as the named file in external
// storage, reporting downloadProgress on the main thread as it goes.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {
    private final String fileName;

    public FileCallback(String fileName) { this.fileName = fileName; }

    @Override
    public File convertSuccess(Response response) throws Exception {
        if (!response.isSuccessful() || response.body() == null) return null;
        // This stub saves straight into the external storage root, while OkGo 2's
        // FileCallback(fileName) puts the file in a download folder under it.
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        File file = new File(dir, fileName);
        final long total = response.body().contentLength();
        long done = 0, start = System.currentTimeMillis(), last = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - last >= 100 || done == total) { last = now; progress(done, total, start); }
            }
        }
        progress(done, total < 0 ? done : total, start);
        return file;
    }

    private void progress(final long done, final long total, long start) {
        final long ms = Math.max(1, System.currentTimeMillis() - start);
        OkGo.runOnMain(() -> downloadProgress(done, total, total > 0 ? done * 1f / total : 0, done * 1000 / ms));
    }
}
