package com.torvador.utils;

import androidx.work.ExistingWorkPolicy;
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
        e5.a_2 constraints = new e5.a_2.a_3()
                .b(NetworkType.CONNECTED)
                .a();
        WorkRequest object = (new OneTimeWorkRequest.Builder(DownloadWebPageSyncTask.class))
                .addTag("ContentSyncTask")
                .setConstraints(constraints)
                .build();
        OneTimeWorkRequest request = (OneTimeWorkRequest) object;
        // replaces any pending sync of the same name
        e5.n_2.j(MainApp.getInstance())
                .a("DownloadWebPageSyncTask",
                        ExistingWorkPolicy.REPLACE, request)
                .a();
    }
}
