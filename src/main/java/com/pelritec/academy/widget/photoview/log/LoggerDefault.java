/*
 * Maps each Logger level onto the android.util.Log method with the same letter, passing msg as the
 * tag and subMsg as the text, and returns Log's result.
 */
package com.pelritec.academy.widget.photoview.log;

import android.util.Log;

/**
 * Logger that writes to android.util.Log, the message as tag and the sub-message as text.
 */
public class LoggerDefault implements Logger {

    /**
     * The three-argument forms also pass the Throwable, so Log appends its stack trace.
     */
    @Override
    public int v(String msg, String subMsg, Throwable throwable) {
        return Log.v(msg, subMsg, throwable);
    }

    @Override
    public int d(String msg, String subMsg, Throwable throwable) {
        return Log.d(msg, subMsg, throwable);
    }

    @Override
    public int i(String msg, String subMsg, Throwable throwable) {
        return Log.i(msg, subMsg, throwable);
    }

    @Override
    public int w(String msg, String subMsg, Throwable throwable) {
        return Log.w(msg, subMsg, throwable);
    }

    @Override
    public int e(String msg, String subMsg, Throwable throwable) {
        return Log.e(msg, subMsg, throwable);
    }

    /**
     * The two-argument forms log the text only; like the others, they return the number of bytes
     * Log wrote.
     */
    @Override
    public int v(String msg, String subMsg) {
        return Log.v(msg, subMsg);
    }

    @Override
    public int d(String msg, String subMsg) {
        return Log.d(msg, subMsg);
    }

    @Override
    public int i(String msg, String subMsg) {
        return Log.i(msg, subMsg);
    }

    @Override
    public int w(String msg, String subMsg) {
        return Log.w(msg, subMsg);
    }

    @Override
    public int e(String msg, String subMsg) {
        return Log.e(msg, subMsg);
    }
}
