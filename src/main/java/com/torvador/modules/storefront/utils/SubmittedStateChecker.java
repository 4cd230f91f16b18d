/*
 * Background task started by scheduleUserChoiceSync: it queries the locally stored test state for
 * the mapping and package and, only when no row exists, requests the submitted state with
 * SubmittedStateCallback as observer. The callback reads this object's package, mapping and user
 * id fields, which is why they are package-visible.
 */
package com.torvador.modules.storefront.utils;

import android.database.Cursor;

import app.api.TestSeriesViewSubmittedUrls;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;

import java.util.HashMap;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

class SubmittedStateChecker implements Runnable {
    final String packageId;
    final String mappingId;
    final String userId;

    SubmittedStateChecker(String packageId, String mappingId, String userId) {
        this.packageId = packageId;
        this.mappingId = mappingId;
        this.userId = userId;
    }

    @Override
    public void run() {
        // Runs on the background thread, so the database query stays off the main thread.
        final Cursor cursor = ContentDatabase.getInstance().queryPTestState(mappingId, packageId);

        // Only fetch the submitted state when nothing is stored locally
        if (cursor != null && !cursor.moveToNext()) {
            final String url = TestSeriesViewSubmittedUrls.url;
            HashMap<String, String> params = new HashMap<>();
            params.put("mappingId", mappingId);
            params.put("packageId", packageId);
            // The checker itself is passed so the callback can read the ids when the response
            // arrives.
            SubmittedStateCallback responseObserver = new SubmittedStateCallback(this);

            MainApp.getInstance().getAppComponent().getUseCase()
                    .getStoreFetchSubmittedQuizState(url, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseObserver);
        }
    }


}
