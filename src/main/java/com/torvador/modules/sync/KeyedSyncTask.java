/*
 * Scroll listener that requests a sync of one sync type, scoped by a key, whenever the list asks
 * for its next page. The constructor restores the oldest-end-closed state from a boolean
 * preference whose key is built from the type, the oldest-close key and this key. triggerSync can
 * first run a two-minute interval check. For a strict sync with no stored sync time, it then
 * writes -1 as the last sync time. Finally it sends a tagged sync request carrying a copy of any
 * extra params.
 */
package com.torvador.modules.sync;

import com.torvador.app.MainApp;

import app.base.EndlessScrollListener;

import java.util.HashMap;

public class KeyedSyncTask extends EndlessScrollListener {

    public int syncType;
    public String key;
    public HashMap<String, String> extraParams;

    public KeyedSyncTask(int syncType, String key) {
        this.syncType = syncType;
        this.key = key;
        setOldestEndClosed(MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(syncType, SyncDataHelper.getOldestCloseKey(), key), false));
    }

    @Override
    public void loadNextPage(long lastEndTime) {
        // lastEndTime is ignored; every page request becomes a non-strict sync without the
        // interval check.
        triggerSync(false, false);
    }

    public boolean triggerSync(boolean fStrict, boolean fCheckFixedInterval) {
        // 120000 ms is two minutes. A true setSyncTime result skips the check below. Otherwise
        // a strict sync with no stored sync time (a first visit) records one and syncs.
        boolean testSetCondition = fCheckFixedInterval ? !SyncDataHelper.setSyncTime(syncType, key, 120000L) : true;

        if (testSetCondition && fStrict && !SyncDataHelper.hasSyncTime(syncType, key)) {
            MainApp.getInstance().saveLong(SyncDataHelper.buildStoreKey(syncType, SyncDataHelper.getLastSyncKey(), key), -1L);
        }

        // A new map is built on each call, so the request never holds or changes the caller's
        // extraParams map.
        HashMap<String, String> queryString = new HashMap<String, String>();
        if (extraParams != null) {
            queryString.putAll(extraParams);
        }

        SyncDataHelper.requestTaggedSync(MainApp.getInstance().getApplicationContext(),
                syncType,
                fStrict,
                queryString,
                key, false);
        return true;
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}
