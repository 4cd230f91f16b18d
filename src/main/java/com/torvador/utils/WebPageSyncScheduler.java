/*
 * Queues DownloadWebPageSyncTask as unique one-time background work through the WorkManager taken
 * from the MainApp instance; callers reach it through the INSTANCE singleton's enqueueSync.
 */
package com.torvador.utils;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkManager;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.torvador.app.MainApp;
import com.torvador.workmanager.DownloadWebPageSyncTask;

public final class WebPageSyncScheduler {

    /**
     * The constant INSTANCE.
     */
    public static final WebPageSyncScheduler INSTANCE = new WebPageSyncScheduler();

    /**
     * Enqueue sync.
     */
    public final void enqueueSync() {
        // only run while a network connection is available
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        // The tag ContentSyncTask differs from the unique name DownloadWebPageSyncTask, so
        // WorkManager queries by tag and by name must each use their own string.
        WorkRequest object = (new OneTimeWorkRequest.Builder(DownloadWebPageSyncTask.class))
                .addTag("ContentSyncTask")
                .setConstraints(constraints)
                .build();
        // The cast holds because the builder above is a OneTimeWorkRequest.Builder, and
        // beginUniqueWork needs that type.
        OneTimeWorkRequest request = (OneTimeWorkRequest) object;
        // replaces any pending sync of the same name
        WorkManager.getInstance(MainApp.getInstance())
                .beginUniqueWork("DownloadWebPageSyncTask",
                        ExistingWorkPolicy.REPLACE, request)
                .enqueue();
    }
}
