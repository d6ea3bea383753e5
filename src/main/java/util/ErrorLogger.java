/*
 * Sends a throwable to the error log under one fixed tag, with its stack trace.
 */
package util;

import android.util.Log;

/**
 * Writes a failed request or task with its stack trace to the log.
 */
public class ErrorLogger {

    public static void log(Throwable throwable) {
        Log.e("HeiHeiNovel", "error", throwable);
    }
}
