/*
 * Bundles three storage handles, namely shared preferences, a SQLite open helper and a key-value
 * store, into one object whose fields are final. Callers read them through its getters, and the
 * constructor rejects a null for any of the three.
 */
package app.storage;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;

import com.moengage.core.internal.repository.local.KeyValueStore;

import kotlin.jvm.internal.Intrinsics;

public final class LocalStorage {
    public final SQLiteOpenHelper dbAdapter;
    public final KeyValueStore keyValueStore;
    public final SharedPreferences preference;

    public LocalStorage(SharedPreferences preference, SQLiteOpenHelper dbAdapter, KeyValueStore keyValueStore) {
        // Each check throws before any field is assigned, so a built object never holds a null
        // handle.
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(dbAdapter, "dbAdapter");
        Intrinsics.checkNotNullParameter(keyValueStore, "keyValueStore");
        this.preference = preference;
        this.dbAdapter = dbAdapter;
        this.keyValueStore = keyValueStore;
    }

    public final SQLiteOpenHelper getDbAdapter() {
        return this.dbAdapter;
    }

    public final KeyValueStore getKeyValueStore() {
        return this.keyValueStore;
    }

    public final SharedPreferences getPreference() {
        return this.preference;
    }
}
