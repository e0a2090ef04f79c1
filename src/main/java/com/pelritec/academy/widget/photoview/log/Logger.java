/*
 * Logging contract with one method per level from verbose to error, each taking a message and
 * sub-message, optionally a throwable, and returning an int.
 */
package com.pelritec.academy.widget.photoview.log;

public interface Logger {

	int v(String msg, String subMsg, Throwable throwable);

    int d(String msg, String subMsg, Throwable throwable);

    int i(String msg, String subMsg, Throwable throwable);

    int w(String msg, String subMsg, Throwable throwable);

    int e(String msg, String subMsg, Throwable throwable);

    /**
     * These overloads mirror the five above without a throwable argument.
     */
    int v(String msg, String subMsg);

    int d(String msg, String subMsg);

    int i(String msg, String subMsg);

    int w(String msg, String subMsg);

    int e(String msg, String subMsg);
}
