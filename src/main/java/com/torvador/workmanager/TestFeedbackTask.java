/*
 * Uploads one stored test feedback chosen by the "mappingId" and "packageId" input values, then
 * cancels itself and any other unfinished work tagged with this class's name. doWork finds the
 * matching pending feedback in ContentDatabase and hands it to postFeedback, which posts it
 * asynchronously and deletes the stored copy only after a successful response carrying data.
 * doWork returns success on every path, before the upload has finished.
 */
package com.torvador.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.FeedbackData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.utils.Utils;

import java.util.List;

import app.analytics.AnalyticsTracker;
import app.galvetor.GalveTorRepository;
import io.reactivex.rxjava3.observers.DisposableObserver;
import androidx.work.WorkManager;

public class TestFeedbackTask extends Worker {

    public TestFeedbackTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Sends one pending feedback body through a new GalveTorRepository built from the app
     * component's ApiService.
     */
    public final void postFeedback(PostFeedbackRequestBody body) {
        DisposableObserver<Response<FeedbackData>> observer = new DisposableObserver<Response<FeedbackData>>() {
            @Override
            public void onNext(Response<FeedbackData> response) {
                // Deletion needs both the success flag and non-null data; it runs through
                // Utils.runInBackground, keyed by the body's mapping and package ids.
                if (response != null && response.success && response.data != null) {
                    Utils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            ContentDatabase.getInstance().removeFeedback(body.getMappingId(), body.getPackageId());
                        }
                    });
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // The feedback stays stored for a later run rather than being re-sent at once.
            }
        };
        new GalveTorRepository(MainApp.getInstance().getAppComponent().getApiService()).postFeedback(body, observer);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            ContentDatabase database = ContentDatabase.getInstance();
            long start = System.currentTimeMillis();
            String mappingId = getInputData().getString("mappingId");
            String packageId = getInputData().getString("packageId");
            // Every pending feedback is loaded though at most one is sent; the load time is
            // tracked only when the list is non-empty.
            List<PostFeedbackRequestBody> feedbacks = database.getPendingFeedbacks();
            if (!Utils.isEmpty(feedbacks)) {
                AnalyticsTracker.trackResponseTime("TestFeedbackTaskDBTime > ", System.currentTimeMillis() - start);
                if (feedbacks.size() > 0) {
                    for (int i = 0; i < feedbacks.size(); i++) {
                        // Both ids are compared ignoring case and the first match ends the loop; a
                        // null input id matches nothing, so nothing is posted. Example: input "M1"
                        // and "p2" matches a stored feedback with "m1" and "P2".
                        if (feedbacks.get(i).getMappingId().equalsIgnoreCase(mappingId)
                                && feedbacks.get(i).getPackageId().equalsIgnoreCase(packageId)) {
                            postFeedback(feedbacks.get(i));
                            break;
                        }
                    }
                }
            }

            // Success is returned even when nothing matched or the post later fails, since the
            // post has only started here.
            return Result.success();

        } catch (Exception ex) {

            return Result.success();

        } finally {

            // Cancel this work and other queued work of this worker class once it has run
            try {
                // Both cancels are awaited, and the tag cancel removes every unfinished request
                // of this worker class, not only this one.
                WorkManager.getInstance(getApplicationContext()).cancelWorkById(getId()).getResult().get();
                WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(getClass().getName()).getResult().get();
            } catch (Exception ex) {
            }

        }
    }
}
