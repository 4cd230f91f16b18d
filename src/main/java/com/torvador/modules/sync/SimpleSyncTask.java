package com.torvador.modules.sync;

import com.torvador.app.MainApp;

import app.base.EndlessScrollListener;

import java.util.HashMap;

public class SimpleSyncTask extends EndlessScrollListener {

    public int syncType;
    public HashMap<String, String> extraParams;

    public SimpleSyncTask(int syncType, boolean clearOlderDataFlag) {
        super(clearOlderDataFlag);
        this.syncType = syncType;
        setOldestEndClosed(MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(syncType, SyncDataHelper.getOldestCloseKey(), null), false));
    }

    @Override
    public void loadNextPage(long lastEndTime) {
        triggerSync(false, false);
    }

    public boolean triggerSync(boolean fStrict, boolean fCheckFixedInterval) {
        boolean testSetCondition = fCheckFixedInterval ? !SyncDataHelper.setSyncTime(syncType, null, 120000L) : true;

        // A first visit has no sync time stored: it records one and syncs, so that the list
        // fills without a pull to refresh and later strict syncs run.
        if (testSetCondition && fStrict && !SyncDataHelper.hasSyncTime(syncType, null)) {
            setLastSyncTime(-1L);
        }

        HashMap<String, String> queryString = new HashMap<String, String>();
        if (extraParams != null) {
            queryString.putAll(extraParams);
        }

        SyncDataHelper.requestSyncWithoutTag(MainApp.getInstance().getApplicationContext(),
                syncType,
                fStrict,
                queryString, false);
        return true;
    }

    /**
     * Stores the last sync time of this type; -1 makes the next check find a sync due.
     */
    public void setLastSyncTime(long time) {
        MainApp.getInstance().saveLong(SyncDataHelper.buildStoreKey(syncType, SyncDataHelper.getLastSyncKey(), null), time);
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}
