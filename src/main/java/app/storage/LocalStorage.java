package app.storage;

import com.moengage.core.internal.repository.local.KeyValueStore;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bundles the preference store, database adapter and key-value store into one value. All three
 * fields are final and set only in the constructor.
 */
public final class LocalStorage {
    public final om.a_2 dbAdapter;
    public final KeyValueStore keyValueStore;
    public final qm.a_2 preference;

    public LocalStorage(qm.a_2 preference, om.a_2 dbAdapter, KeyValueStore keyValueStore) {
        Intrinsics.checkNotNullParameter(preference, "preference");
        Intrinsics.checkNotNullParameter(dbAdapter, "dbAdapter");
        Intrinsics.checkNotNullParameter(keyValueStore, "keyValueStore");
        this.preference = preference;
        this.dbAdapter = dbAdapter;
        this.keyValueStore = keyValueStore;
    }

    public final om.a_2 getDbAdapter() {
        return this.dbAdapter;
    }

    public final KeyValueStore getKeyValueStore() {
        return this.keyValueStore;
    }

    public final qm.a_2 getPreference() {
        return this.preference;
    }
}
