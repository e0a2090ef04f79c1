// Stand-in for OkServer's ExecutorWithListener, written for this app: the download thread pool, telling its
// listeners on the main thread when the last running or queued task has ended.
package com.lzy.okserver.task;

import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorWithListener extends ThreadPoolExecutor {
    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }

    private final List<OnAllTaskEndListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger pending = new AtomicInteger();

    public ExecutorWithListener(int threads) {
        super(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        allowCoreThreadTimeOut(true);
    }

    public void addOnAllTaskEndListener(OnAllTaskEndListener l) { listeners.add(l); }

    public void removeOnAllTaskEndListener(OnAllTaskEndListener l) { listeners.remove(l); }

    @Override
    public void execute(Runnable command) {
        pending.incrementAndGet();
        super.execute(command);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        if (pending.decrementAndGet() == 0)
            OkGo.runOnMain(() -> { for (OnAllTaskEndListener l : listeners) l.onAllTaskEnd(); });
    }
}
