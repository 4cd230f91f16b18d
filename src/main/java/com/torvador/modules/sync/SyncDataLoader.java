/*
 * Background loader that reads a list of sync items from ContentDatabase and keeps the last result
 * so it can deliver it again. The constructors set the query fields. setParams and setFilters
 * replace them and call onContentChanged so a new load follows. loadInBackground runs either a
 * single-key query sorted by flag or a filtered query, and times it through AnalyticsTracker when
 * request logs are set to 1. The lifecycle overrides work around data: onStartLoading delivers it
 * again and forces a load, onStopLoading cancels, and onReset stops the loader and drops it.
 */
package com.torvador.modules.sync;

import android.content.Context;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.Utils;

import app.logging.CrashLogger;

import app.analytics.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SyncDataLoader<T extends BaseSyncData> extends androidx.loader.content.AsyncTaskLoader<ArrayList<T>> {

    public String key;
    public String filter, sortOrder;
    public String source;
    /**
     * When true, only key reaches the query; filter, sortOrder, source, extra, flag and params are
     * ignored.
     */
    public final boolean singleKey;
    /**
     * Passed only to the filtered query, never to the single-key one.
     */
    public final boolean flag;
    /**
     * Holds the search text; it is passed twice to getItemsWithFlags.
     */
    public String extra;
    public HashMap<String, String> params;

    /**
     * The last result, written by loadInBackground and by deliverResult, and given back on each
     * start.
     */
    public ArrayList<T> data;

    /**
     * Uses the filtered query (singleKey false) with flag false.
     */
    public SyncDataLoader(Context context, Class<? extends T> type, String key, String filter, String sortOrder, String source, String searchText, HashMap<String, String> params) {
        this(context, type, key, filter, sortOrder, source, false, searchText, params);
    }

    /**
     * flag defaults to false.
     */
    public SyncDataLoader(Context context, Class<? extends T> type, String key, String filter, String sortOrder, String source, boolean singleKey, String searchText, HashMap<String, String> params) {
        this(context, type, key, filter, sortOrder, source, singleKey, false, searchText, params);
    }

    public SyncDataLoader(Context context, Class<? extends T> type, String key, String filter, String sortOrder, String source, boolean singleKey, boolean flag, String searchText, HashMap<String, String> params) {
        super(context);
        this.key = key;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.source = source;
        this.singleKey = singleKey;
        this.flag = flag;
        this.extra = searchText;
        this.params = params;
    }

    /**
     * Replaces every query field, including search text and params, before onContentChanged() is
     * called.
     */
    public void setParams(String key, String filter, String sortOrder, String source, String searchText, HashMap<String, String> params) {
        this.key = key;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.source = source;
        this.extra = searchText;
        this.params = params;

        onContentChanged();
    }

    /**
     * Unlike setParams, this leaves the search text and params as they were.
     */
    public void setFilters(String key, String filter, String sortOrder, String source) {
        this.key = key;
        this.filter = filter;
        this.sortOrder = sortOrder;
        this.source = source;
        onContentChanged();
    }

    @Override
    public ArrayList<T> loadInBackground() {
        // The start time gives the duration and is also built into the key_start tag that pairs
        // the start and end events. For example, key "news" started at 1000 logs "news_1000" on
        // both events.
        long start = System.currentTimeMillis();
        if (AppConfig.getInstance().getRequestLogs() == 1) {
            AnalyticsTracker.trackDbStartTime(key + "_" + start, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()));
        }

        if (singleKey) {
            // The database result is cast without a check to the loader's element type.
            data = (ArrayList<T>) ContentDatabase.getInstance().<T>getItemsSortedByFlag(key, false);
        } else {
            data = (ArrayList<T>) ContentDatabase.getInstance().<T>getItemsWithFlags(key, filter, sortOrder, source, extra, flag, false, extra, params);
        }

        if (AppConfig.getInstance().getRequestLogs() == 1) {
            AnalyticsTracker.trackDbEndTime(key + "_" + start, Utils.getAndroidId(MainApp.getInstance().getApplicationContext()), (System.currentTimeMillis() - start), null);
        }

        return data;
    }

    @Override
    public void onCanceled(ArrayList<T> data) {
        super.onCanceled(data);
        releaseResources(data);
    }

    @Override
    public boolean onCancelLoad() {
        return super.onCancelLoad();
    }

    @Override
    public void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    public void onReset() {
        super.onReset();
        // A running load is cancelled before the held result is released.
        onStopLoading();

        // The held result is dropped after onStopLoading() runs.
        if (data != null) {
            releaseResources(data);
            data = null;
        }
    }

    @Override
    public void onStartLoading() {
        super.onStartLoading();
        // A held result is delivered again through deliverResult before forceLoad() is called.
        if (data != null) {
            deliverResult(data);
        }
        forceLoad();
    }

    @Override
    public void onStopLoading() {
        super.onStopLoading();
        // A failure in cancelLoad() is logged, not thrown.
        try {
            cancelLoad();
        } catch (Throwable e) {
            CrashLogger.getInstance().logError("cancelLoad", e);
        }
    }

    /**
     * Stores the new result and hands it to super.deliverResult only when isStarted() is true. A
     * delivery failure is logged, and the previous result is released afterwards.
     */
    @Override
    public void deliverResult(ArrayList<T> data) {
        ArrayList<T> oldData = this.data;
        // A result that arrives after reset is released but is still stored as data below.
        if (isReset() && data != null) {
            releaseResources(data);
        }
        this.data = data;

        if (isStarted()) {
            try {
                super.deliverResult(data);
            } catch (Throwable e) {
                CrashLogger.getInstance().logError("deliverResult", e);
            }
        }

        // The previous result has been replaced, so its resources can be released.
        if (oldData != null) {
            releaseResources(oldData);
        }
    }

    public final void releaseResources(ArrayList<T> data) {
        // For a simple List<> there is nothing to do.  For something
        // like a Cursor, we would close it here.
    }
}
