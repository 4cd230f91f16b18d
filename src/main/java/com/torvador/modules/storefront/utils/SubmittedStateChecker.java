package com.torvador.modules.storefront.utils;

import android.database.Cursor;

import app.api.TestSeriesViewSubmittedUrls;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;

import java.util.HashMap;

import q10.a_2;

import y00.b_2;

/**
 * Fetches the submitted state of a test only when no local state row exists. The fields are read
 * by SubmittedStateCallback.
 */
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
        final Cursor cursor = ContentDatabase.getInstance().queryPTestState(mappingId, packageId);

        // Only fetch the submitted state when nothing is stored locally
        if (cursor != null && !cursor.moveToNext()) {
            final String url = TestSeriesViewSubmittedUrls.SUBMIT_VIEW_URL;
            HashMap<String, String> params = new HashMap<>();
            params.put("mappingId", mappingId);
            params.put("packageId", packageId);
            SubmittedStateCallback responseObserver = new SubmittedStateCallback(this);

            MainApp.getInstance().getAppComponent().getUseCase()
                    .getStoreFetchSubmittedQuizState(url, params)
                    .v(a_2.c())
                    .n(b_2.c())
                    .a(responseObserver);
        }
    }


}
