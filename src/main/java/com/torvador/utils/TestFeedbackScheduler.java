/*
 * Schedules a one-time WorkManager job that uploads test feedback, passing only the request's
 * mapping id and package id as input and requiring a connected network. One eagerly created
 * instance is shared through getInstance. Scheduling is skipped while work tagged "test_feedback"
 * is active, and any exception is logged to CrashLogger instead of reaching the caller.
 */
package com.torvador.utils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.torvador.app.MainApp;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.modules.videos.VideoClassUtil;
import com.torvador.workmanager.TestFeedbackTask;
import app.logging.CrashLogger;
import androidx.work.WorkManager;
import androidx.work.Constraints;

public class TestFeedbackScheduler {
    public static volatile TestFeedbackScheduler INSTANCE = new TestFeedbackScheduler();
    public static TestFeedbackScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Enqueues (if not already enqueued) work request to upload feedback api.
     */
    public void enqueueFeedbackUpload(PostFeedbackRequestBody requestBody) {
        try {
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("mappingId", requestBody.getMappingId());
            dataBuilder.putString("packageId", requestBody.getPackageId());

            // Two guards stop duplicate uploads: this tag check, and the KEEP policy below, which
            // drops the new request while unique work named "test_feedback" is unfinished.
            if (!VideoClassUtil.hasActiveWork("test_feedback")) {
                Constraints workConstraints = new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build();
                OneTimeWorkRequest unCancelledRequest = new OneTimeWorkRequest.Builder(TestFeedbackTask.class)
                        .setInputData(dataBuilder.build())
                        .setConstraints(workConstraints)
                        .addTag("test_feedback")
                        .build();
                // getResult() returns the operation's future without waiting on it, so failures it
                // reports later never reach the catch block.
                WorkManager.getInstance(MainApp.getInstance())
                        .enqueueUniqueWork("test_feedback", ExistingWorkPolicy.KEEP, unCancelledRequest).getResult();
            }

        } catch (Exception ex) {
            CrashLogger.getInstance().logError("WorkManager TestFeedbackUploadTask issue", ex);
        }
    }

}
