package com.tordaza.utilities;

import android.content.Context;

import java.util.UUID;

/** Stand-in for the session-recording SDK's helpers: one session id for each run of the app. */
public final class Utils {
    private static String appSessionId;

    private Utils() {
    }

    public static synchronized String getAppSessionId(Context context) {
        if (appSessionId == null) {
            appSessionId = UUID.randomUUID().toString();
        }
        return appSessionId;
    }
}
