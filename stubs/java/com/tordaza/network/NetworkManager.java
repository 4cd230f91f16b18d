package com.tordaza.network;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the session-recording SDK's network manager: it holds the context that the SDK's
 * upload requests read and describes the device they report.
 */
public class NetworkManager {
    private final Context context;

    public NetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext(NetworkManager manager) {
        return manager.context;
    }

    public static Map<String, String> getDeviceInfo(Context context) {
        Map<String, String> info = new LinkedHashMap<>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", String.valueOf(Build.VERSION.SDK_INT));
        info.put("locale", context.getResources().getConfiguration().locale.toString());
        return info;
    }
}
