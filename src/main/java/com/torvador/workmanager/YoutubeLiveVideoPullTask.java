/*
 * Reads its input data and returns success whether or not that read throws. On every exit, its
 * finally block cancels its own request and every request tagged with its class name. It blocks
 * until each cancel completes and ignores any failure.
 */
package com.torvador.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.work.WorkManager;

public class YoutubeLiveVideoPullTask extends Worker {


    public YoutubeLiveVideoPullTask(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

    }

    @Override
    public Result doWork() {

        try {

            Data data = getInputData();
            if (data != null) {
                data.getInt("INTENT_FETCH_TYPE", 1);

            }

        } catch (Exception e) {
            return Result.success();
        } finally {
            try {
                WorkManager.getInstance(getApplicationContext()).cancelWorkById(getId()).getResult().get();
                WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(YoutubeLiveVideoPullTask.class.getName()).getResult().get();
            } catch (Exception e) {

            }
        }

        return Result.success();
    }
}
