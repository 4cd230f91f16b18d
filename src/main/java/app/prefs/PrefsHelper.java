/*
 * Wraps a single private SharedPreferences file behind static getters and putters, with a
 * singleton INSTANCE for the two instance methods, init and getString. init must run first,
 * because every accessor reads the shared static prefs field and throws
 * UninitializedPropertyAccessException while that field is still null. Writes go through edit()
 * and then apply(), so the in-memory value changes at once and the disk write happens in the
 * background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PrefsHelper {
    public static final PrefsHelper INSTANCE = new PrefsHelper();
    /**
     * Set only by init and read by every accessor, so a later init call replaces the reference
     * that all following calls use.
     */
    public static SharedPreferences prefs;

    public static final int PREFS_VERSION = 8;
    public static HashMap<String, String> cache = new HashMap<>();

    public final void init(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the GOLD_PREFS file.
        SharedPreferences prefs = applicationContext.getSharedPreferences("GOLD_PREFS", 0);
        Intrinsics.checkNotNullExpressionValue(prefs, "applicationContext.getSh\u2026EY, Context.MODE_PRIVATE)");
        PrefsHelper.prefs = prefs;
    }

    public static final boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        // Reached only when init has not run. The helper throws here, so the assignment that
        // follows never executes.
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        // Reading a key that was stored with a different type makes SharedPreferences throw
        // ClassCastException instead of returning the default.
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static final int getInt(String key, int defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        return sharedPreferences.getInt(key, defaultValue);
    }

    public final String getString(String key, String defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        String string = sharedPreferences.getString(key, defaultValue);
        // The ternary keeps the result non-null even if getString yields null, because
        // defaultValue was already checked for null.
        return string == null ? defaultValue : string;
    }

    public static final long getLong(String key, long defaultValue) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        return sharedPreferences.getLong(key, defaultValue);
    }

    public static final void putBoolean(String key, boolean value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        // apply() updates memory at once and writes to disk asynchronously. A read right after
        // this call sees the new value, but a process kill before the write may lose it.
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static final void putLong(String key, long value) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public static final void putString(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value is rejected here, so this helper cannot clear a key; remove does that.
        Intrinsics.checkNotNullParameter(value, "value");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        sharedPreferences.edit().putString(key, value).apply();
    }

    public static final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences sharedPreferences = prefs;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            sharedPreferences = null;
        }
        // Removing a key that is absent changes nothing, and the removal is committed
        // asynchronously like the putters.
        sharedPreferences.edit().remove(key).apply();
    }
}
