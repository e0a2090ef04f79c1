// Stand-in for OkServer's DownloadManager, written for this app: a task list (in memory) downloading each URL to a
// file in the target folder through OkHttp on a small thread pool, resuming paused files with a Range request and
// reporting to each task's listener on the main thread.
package com.lzy.okserver.download;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;
import com.lzy.okserver.task.ExecutorWithListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    public static final int NONE = 0, WAITING = 1, DOWNLOADING = 2, PAUSE = 3, FINISH = 4, ERROR = 5;

    private static DownloadManager instance;
    /**
     * Tasks live only in this list, so they are gone when the process ends, whereas OkServer saves
     * them in its database and loads them back.
     */
    private final List<DownloadInfo> tasks = new ArrayList<>();
    private final ThreadPool threadPool = new ThreadPool();
    private String targetFolder = new File(Environment.getExternalStorageDirectory(), "download").getPath();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager();
        return instance;
    }

    public static class ThreadPool {
        private final ExecutorWithListener executor = new ExecutorWithListener(3);

        public ExecutorWithListener getExecutor() { return executor; }
    }

    public ThreadPool getThreadPool() { return threadPool; }

    /** The live task list. */
    public List<DownloadInfo> getAllTask() { return tasks; }

    public List<DownloadInfo> getFinishedTask() {
        List<DownloadInfo> out = new ArrayList<>();
        for (DownloadInfo d : tasks) if (d.state == FINISH) out.add(d);
        return out;
    }

    public DownloadInfo getDownloadInfo(String url) {
        for (DownloadInfo d : tasks) if (d.url.equals(url)) return d;
        return null;
    }

    /** Adds the task, or starts again one that is stopped, paused or failed; returns it. */
    public DownloadInfo addTask(String url, BaseRequest request, DownloadListener listener) {
        DownloadInfo d = getDownloadInfo(url);
        if (d == null) {
            HttpUrl u = HttpUrl.parse(url);
            // The file name comes only from the URL's last path segment, or the hex of the URL's
            // hash when that segment is empty or the URL does not parse, whereas OkServer also
            // reads the reply's Content-Disposition header.
            String name = u == null || u.pathSegments().get(u.pathSegments().size() - 1).isEmpty()
                    ? Integer.toHexString(url.hashCode()) : u.pathSegments().get(u.pathSegments().size() - 1);
            d = new DownloadInfo(url, request, name, new File(targetFolder, name).getPath());
            tasks.add(d);
        }
        if (request != null) d.request = request;
        if (listener != null) d.listener = listener;
        synchronized (d) {
            if (d.state == WAITING || d.state == DOWNLOADING || d.state == FINISH) return d;
            if (d.state == NONE) reset(d);
            d.state = WAITING;
            d.task = new Task(d);
            threadPool.executor.execute(d.task);
        }
        progress(d);
        return d;
    }

    public void pauseTask(String url) { DownloadInfo d = getDownloadInfo(url); if (d != null) halt(d, PAUSE); }

    public void removeTask(String url, boolean deleteFile) {
        DownloadInfo d = getDownloadInfo(url);
        if (d == null) return;
        halt(d, NONE);
        tasks.remove(d);
        if (deleteFile) new File(d.targetPath).delete();
    }

    /** Downloads the file again from the start. */
    public void restartTask(String url) {
        DownloadInfo d = getDownloadInfo(url);
        if (d == null) return;
        halt(d, NONE);
        synchronized (d) { d.state = NONE; }
        addTask(url, d.request, d.listener);
    }

    public void startAllTask() { for (DownloadInfo d : new ArrayList<>(tasks)) addTask(d.url, d.request, d.listener); }

    public void pauseAllTask() { for (DownloadInfo d : new ArrayList<>(tasks)) halt(d, PAUSE); }

    public void stopAllTask() { for (DownloadInfo d : new ArrayList<>(tasks)) halt(d, NONE); }

    public void removeAllTask() { for (DownloadInfo d : new ArrayList<>(tasks)) removeTask(d.url, true); }

    private static void reset(DownloadInfo d) {
        new File(d.targetPath).delete();
        d.downloadLength = d.totalLength = d.networkSpeed = 0;
        d.progress = 0;
    }

    /** Takes the task off its run; a waiting or running task goes to the given state. */
    private void halt(DownloadInfo d, int state) {
        synchronized (d) {
            Task t = d.task;
            d.task = null;
            if (t != null && t.call != null) t.call.cancel();
            if (d.state != WAITING && d.state != DOWNLOADING) return;
            d.state = state;
            d.networkSpeed = 0;
        }
        progress(d);
    }

    private static void progress(final DownloadInfo d) {
        OkGo.runOnMain(() -> { DownloadListener l = d.listener; if (l != null) l.onProgress(d); });
    }

    /** One run of a task; it stops touching the task once halt() has taken it off. */
    class Task implements Runnable {
        final DownloadInfo d;
        volatile Call call;

        Task(DownloadInfo d) { this.d = d; }

        private boolean current() { synchronized (d) { return d.task == this; } }

        @Override
        public void run() {
            File file = new File(d.targetPath);
            synchronized (d) {
                if (d.task != this) return;
                d.state = DOWNLOADING;
                call = OkGo.getInstance().getOkHttpClient().newCall(range(d.request.generateRequest(), file.length()));
            }
            progress(d);
            try (Response rs = call.execute()) {
                if (!rs.isSuccessful() || rs.body() == null) throw new IOException("HTTP " + rs.code() + " " + rs.message());
                boolean append = rs.code() == 206;
                long start = append ? file.length() : 0, len = rs.body().contentLength();
                d.downloadLength = start;
                d.totalLength = len < 0 ? -1 : start + len;
                file.getParentFile().mkdirs();
                long mark = System.currentTimeMillis(), markLen = start;
                byte[] buf = new byte[8192];
                try (InputStream in = rs.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                    for (int n; (n = in.read(buf)) != -1; ) {
                        if (!current()) return;
                        out.write(buf, 0, n);
                        d.downloadLength += n;
                        if (d.totalLength > 0) d.progress = d.downloadLength * 1f / d.totalLength;
                        long now = System.currentTimeMillis();
                        if (now - mark >= 300) {
                            d.networkSpeed = (d.downloadLength - markLen) * 1000 / (now - mark);
                            mark = now;
                            markLen = d.downloadLength;
                            progress(d);
                        }
                    }
                }
                synchronized (d) {
                    if (d.task != this) return;
                    d.task = null;
                    d.state = FINISH;
                    d.totalLength = d.downloadLength;
                    d.progress = 1;
                    d.networkSpeed = 0;
                }
                progress(d);
                OkGo.runOnMain(() -> { DownloadListener l = d.listener; if (l != null) l.onFinish(d); });
            } catch (final Exception e) {
                synchronized (d) {
                    if (d.task != this) return;
                    d.task = null;
                    d.state = ERROR;
                    d.networkSpeed = 0;
                }
                progress(d);
                OkGo.runOnMain(() -> { DownloadListener l = d.listener; if (l != null) l.onError(d, e.getMessage(), e); });
            }
        }

        private Request range(Request r, long have) {
            return have > 0 ? r.newBuilder().header("Range", "bytes=" + have + "-").build() : r;
        }
    }
}
