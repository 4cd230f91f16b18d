/*
 * Wraps android.util.Log so that output is written only while AppConfig's strict mode is on;
 * otherwise every call does nothing. The flag is read on each call, so toggling it takes effect at
 * the next log line.
 */
package com.torvador.utils;

import android.util.Log;

import com.torvador.app.AppConfig;

public final class Logger2 {

    public static void debugLog(String tag, String message) {
        if (AppConfig.getInstance().isStrictMode()) {
            Log.d(tag, message);
        }
    }

    /** debugLog, under the name some callers use. */
    public static void log(String tag, String message) {
        debugLog(tag, message);
    }

    /**
     * Produces the same output as warnLogWithError.
     */
    public static void warnLogWithThrowable(String tag, String message, Throwable throwable) {
        if (AppConfig.getInstance().isStrictMode()) {
            Log.w(tag, message, throwable);
        }
    }
    public static void debugLogWithThrowable(String tag, String message, Throwable throwable) {
        if (AppConfig.getInstance().isStrictMode()) {
            Log.d(tag, message, throwable);
        }
    }

    public static void errorLog(String tag, String message) {
        if (AppConfig.getInstance().isStrictMode()) {
            Log.e(tag, message);
        }
    }

    public static void warnLogWithError(String tag, String message, Throwable throwable) {
        if (AppConfig.getInstance().isStrictMode()) {
            Log.w(tag, message, throwable);
        }
    }

    public static void infoLog(String tag, String message) {
        if (AppConfig.getInstance().isStrictMode()) {
            Log.i(tag, message);
        }
    }
}
