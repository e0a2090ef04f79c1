/*
 * Holds one process-wide Logger, starting as LoggerDefault, which any caller can read or replace
 * through static accessors.
 */
package com.pelritec.academy.widget.photoview.log;

public final class LogManager {

    private static Logger logger = new LoggerDefault();

    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
