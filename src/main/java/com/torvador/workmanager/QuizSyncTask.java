package com.torvador.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torvador.app.MainApp;

import app.bookmark.sync.BookMarkOfflineSyncTask;
import app.testfeedback.FeedbackQuotesSync;
import storefront.StorefrontQuizSync;
import androidx.work.WorkManager;

public class QuizSyncTask extends Worker {

    public QuizSyncTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            // The three steps run in order. An exception in one skips the rest, yet the worker
            // still reports success.
            StorefrontQuizSync.syncFreeQuizzesInBackground(MainApp.getInstance().getApplicationContext());
            BookMarkOfflineSyncTask.syncOfflineBookmarks();
            FeedbackQuotesSync.checkSync();

            return Result.success();

        } catch (Exception ex) {

            return Result.success();

        } finally {

            // Cancel this work and other queued work of this worker class once it has run
            try {
                // Both cancels are awaited, and the tag cancel removes every unfinished request
                // of this worker class, not only this one; errors are ignored.
                WorkManager.getInstance(getApplicationContext()).cancelWorkById(getId()).getResult().get();
                WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(getClass().getName()).getResult().get();
            } catch (Exception ex) {
            }

        }
    }
}
