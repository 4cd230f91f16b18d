/*
 * Runs on Schedulers.io() with the fixed-test submit response. A successful response sets the
 * record's synced flag to 1 and posts a FixedTestCompleteRunnable to BackgroundHandler; any other
 * response shows a toast on the main thread instead. The Single succeeds with true on both
 * branches.
 */
package com.torvador.modules.storefront.utils;

import android.util.Log;
import android.widget.Toast;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.Utils;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Marks a submitted fixed test as synced.
 */
public class SubmitFixedTestCompleteAction implements SingleOnSubscribe<Boolean> {
    private final SubmitFixedTestCallback callback;
    private final StorefrontHelper.SubmitStorefrontTestResponse response;

    SubmitFixedTestCompleteAction(SubmitFixedTestCallback submitTestCallback, StorefrontHelper.SubmitStorefrontTestResponse response) {
        this.callback = submitTestCallback;
        this.response = response;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
        String StudentID = MainApp.getInstance().getLongOrDefault("cpuserid", 0).toString();

        if (response.isSuccess()) {
            Log.d("Zorin", "old sub");
            // The flag is set before the runnable is posted.
            ContentDatabase.getInstance().updateSynced(callback.mappingId, callback.packageId, 1);
            BackgroundHandler.getInstance().post(new FixedTestCompleteRunnable(this));
        } else {
            Log.d("Zorin", "old sub");
            // Toasts must be shown on the main thread, hence the post from this io thread.
            Utils.postOnMain(() ->
                    Toast.makeText(callback.context, "Test submit Sucessfully from else", Toast.LENGTH_LONG).show());
        }
        // Emitted on both branches, so the Single always succeeds.
        emitter.onSuccess(true);
    }

}
