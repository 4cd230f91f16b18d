package com.torvador.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torvador.app.MainApp;
import com.torvador.modules.sync.SyncDataHelper;

import androidx.work.WorkManager;

public class ArticlesSyncTask extends Worker {

    public ArticlesSyncTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            Data inputData = getInputData();

            // The flag defaults to true when the "showPushNotification" key is absent from the
            // input data.
            boolean isSlience = inputData.getBoolean("showPushNotification", true);

            SyncDataHelper.requestSyncWithSize(MainApp.getInstance(), 3 , true, isSlience, 1000);

            return Result.success();

        } catch (Exception ex) {

            // Any failure is swallowed and still reported as success, so WorkManager never retries
            // this request.
            return Result.success();


        }finally {

            // Cancel this work and other queued work of this worker class once it has run
            try {
                // Both cancels are awaited, and the tag cancel removes every unfinished request
                // of this worker class, not only this one; errors from cancelling are ignored.
                WorkManager.getInstance(getApplicationContext()).cancelWorkById(getId()).getResult().get();
                WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(getClass().getName()).getResult().get();
            } catch (Exception ex) {
            }


        }


    }
}
