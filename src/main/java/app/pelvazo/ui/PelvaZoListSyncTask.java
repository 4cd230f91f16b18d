/*
 * Drives paged syncing of a list, optionally filtered by category, as the user scrolls. The
 * constructor restores, from a preference keyed by sync type, selected language and selected exam,
 * whether the oldest end of the list has been reached. loadNextPage starts a sync that is not
 * forced, and sync builds the request parameters from the category and any extra parameters, then
 * hands them to SyncDataHelper with the category as tag.
 */
package app.pelvazo.ui;

import android.text.TextUtils;

import app.base.EndlessScrollListener;
import app.exam.ExamDataHelper;

import com.torvador.app.MainApp;
import com.torvador.modules.sync.SyncDataHelper;

import java.util.HashMap;

public class PelvaZoListSyncTask extends EndlessScrollListener {

    /**
     * Sync type 1 goes into every key and request this class builds.
     */
    public final int syncType = 1;
    public String category;
    public HashMap<String, String> extraParams;

    public PelvaZoListSyncTask(String category, boolean noDataView) {
        super(noDataView);
        this.category = category;
        // Defaults to false when no preference is stored, so paging toward older items stays open.
        super.setOldestEndClosed(MainApp.getInstance().getBooleanPref(SyncDataHelper.buildStoreKey(syncType, SyncDataHelper.buildOldestCloseKey(ExamDataHelper.getInstance().getSelectedLanguageId(),ExamDataHelper.getInstance().getSelectedExamId()),  "Current_affairs_end_key"), false));
    }

    @Override
    public void loadNextPage(long page) {
        // Loads triggered by scrolling are never forced and never skip the timer check.
        sync(false, false);
    }

    /**
     * Requests the sync and returns true; a forced request with no sync time recorded for this tag
     * records one first.
     */
    public boolean sync(boolean force, boolean ignoreTimer) {
        // An empty category becomes a null tag, so an unfiltered list uses one untagged sync
        // record.
        String taggedId = TextUtils.isEmpty(category) ? null : category;
        // Because of short-circuiting, setSyncTime with 120000 ms (two minutes) is called only
        // when ignoreTimer is true; the inner check runs when ignoreTimer is false, or when
        // setSyncTime returns false.
        if (!ignoreTimer || !SyncDataHelper.setSyncTime(syncType, taggedId, 120000L)) {
            if (force && !SyncDataHelper.hasSyncTime(syncType, taggedId)) {
                // A first visit: the sync time is recorded and the first page synced.
                MainApp.getInstance().saveLong(SyncDataHelper.buildStoreKey(syncType, SyncDataHelper.getLastSyncKey(), taggedId), -1L);
            }
        }
        // A new map is built on each call; extra parameters are added after the category, so an
        // extra "category" entry replaces it.
        HashMap<String,String> params = new HashMap<>();
        if (!TextUtils.isEmpty(category)) {
            params.put("category", category);
        }
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        SyncDataHelper.requestTaggedSync(MainApp.getInstance().getApplicationContext(),
                syncType,
                force,
                params,
                taggedId,
                false);
        // The result is true on every path.
        return true;
    }

    public void setExtraParams(HashMap<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
