package com.tordaza;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the session-recording analytics SDK (no recording service here): it keeps the
 * user identifier and the named timers in memory and writes what it would report to the device
 * log under the tag "TordaZa".
 */
public final class TordaZa {

    private static final String TAG = "TordaZa";
    private static final Map<String, Long> timers = new HashMap<>();
    private static String userIdentifier;
    private static boolean recording;

    private TordaZa() {
    }

    public static synchronized void startRecording(Context context, String appKey) {
        recording = true;
        Log.i(TAG, "recording started");
    }

    public static synchronized void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }

    public static synchronized String getUserIdentifier() {
        return userIdentifier;
    }

    public static synchronized void startTimer(String name) {
        timers.put(name, System.currentTimeMillis());
    }

    /** Ends the named timer; the elapsed milliseconds are logged with the given properties. */
    public static synchronized void endTimer(String name, JSONObject properties) {
        Long start = timers.remove(name);
        if (recording && start != null) {
            Log.i(TAG, name + " " + (System.currentTimeMillis() - start) + " ms " + properties);
        }
    }
}
