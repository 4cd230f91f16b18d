package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import u20.p_2;

/**
 * Static wrapper over one SharedPreferences file named GOLD_PREFS. init must run first, because
 * every accessor reads the static prefs field.
 */
public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    public static SharedPreferences prefs;

    public static final int PREFS_VERSION = 8;
    public static HashMap<String, String> cache = new HashMap<>();

    /**
     * Stores the opened file statically. Calling init again replaces the stored instance.
     */
    public final void init(Context applicationContext) {
        p_2.f(applicationContext, "applicationContext");
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences prefs = applicationContext.getSharedPreferences("GOLD_PREFS", 0);
        p_2.e(prefs, "applicationContext.getSh\u2026EY, Context.MODE_PRIVATE)");
        PrefsHelper.prefs = prefs;
    }

    public static final boolean getBoolean(String key, boolean defaultValue) {
        p_2.f(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static final int getInt(String key, int defaultValue) {
        p_2.f(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        return sharedPreferences.getInt(key, defaultValue);
    }

    /**
     * Unlike the other accessors this is an instance method, so call it through INSTANCE.
     */
    public final String getString(String key, String defaultValue) {
        p_2.f(key, "key");
        p_2.f(defaultValue, "defaultValue");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        String string = sharedPreferences.getString(key, defaultValue);
        // Also returns defaultValue if the stored lookup comes back null.
        return string == null ? defaultValue : string;
    }

    public static final long getLong(String key, long defaultValue) {
        p_2.f(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static final void putBoolean(String key, boolean value) {
        p_2.f(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        // apply updates memory at once and writes to disk later, so a read right after sees the
        // new value.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static final void putLong(String key, long value) {
        p_2.f(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static final void putString(String key, String value) {
        p_2.f(key, "key");
        p_2.f(value, "value");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static final void remove(String key) {
        p_2.f(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            p_2.t("prefs");
            sharedPreferences = null;
        }
        sharedPreferences.edit().remove(key).apply();
    }
}
