/*
 * Writes a debug message under a fixed tag, but only while AppConfig.isEnabled() returns true at
 * the time of the call.
 */
package util;

import android.util.Log;

import config.AppConfig;

/**
 * Debug messages, written only while AppConfig is enabled.
 */
public class LogUtil {

    public static void log(String message) {
        if (AppConfig.isEnabled()) {
            Log.d("HeiHeiNovel", message);
        }
    }
}
