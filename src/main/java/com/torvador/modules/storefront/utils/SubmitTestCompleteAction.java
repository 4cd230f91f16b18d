/*
 * Runs on Schedulers.io() after SubmitTestCallback gets a response. Both branches set the record's
 * synced flag to 1; they differ only in the pair published. Old flow: (true, true) on success,
 * (true, false) on rejection, and (false, false) from SubmitTestCallback when the request fails,
 * so the three outcomes are distinguishable. New flow: success gives (false, true), while
 * rejection and request failure both give (false, false).
 */
package com.torvador.modules.storefront.utils;

import android.util.Pair;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Marks a submitted test as synced and publishes the submit result.
 */
public class SubmitTestCompleteAction implements SingleOnSubscribe<Boolean> {
    private final SubmitTestCallback callback;
    private final StorefrontHelper.SubmitStorefrontTestResponse response;

    SubmitTestCompleteAction(SubmitTestCallback submitTestCallback, StorefrontHelper.SubmitStorefrontTestResponse response) {
        this.callback = submitTestCallback;
        this.response = response;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {

        if (response.isSuccess()) {
            ContentDatabase.getInstance().updateSynced(callback.mappingId, callback.packageId, 1);
            if (!callback.isNewFlow) {
                MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app", new Pair<>(true, true));
            } else {
                MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app_new", new Pair<>(false, true));
            }
        } else {
            // A rejected submission is still marked synced.
            ContentDatabase.getInstance().updateSynced(callback.mappingId, callback.packageId, 1);
            if (!callback.isNewFlow) {
                MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app", new Pair<>(true, false));
            } else {
                MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app_new", new Pair<>(false, false));
            }
        }
        // Always succeeds with true; the outcome is carried only by the published events.
        emitter.onSuccess(true);
    }


}
