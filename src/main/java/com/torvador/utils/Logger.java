package com.torvador.utils;

/**
 * Short-form debug logging; the same log as Logger2.
 */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Logger2.debugLog(tag, message);
    }

    public static void infoLog(String tag, String message) {
        Logger2.infoLog(tag, message);
    }
}
