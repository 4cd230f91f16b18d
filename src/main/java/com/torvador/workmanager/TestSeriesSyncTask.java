/*
 * Requests a sync of type 5 through SyncDataHelper for the exam and subject given as input, then
 * cancels itself and all unfinished work tagged with this class's name. The "showPushNotification"
 * input defaults to true, and every path, including a thrown exception, returns success.
 */
package com.torvador.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.torvador.app.MainApp;
import com.torvador.modules.sync.SyncDataHelper;

import java.util.HashMap;

import androidx.work.WorkManager;

public class TestSeriesSyncTask extends Worker {

    public TestSeriesSyncTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        try {

            Data inputData = getInputData();
            boolean isSlience = inputData.getBoolean("showPushNotification", true);
            String examId = inputData.getString("examId");
            HashMap params = new HashMap<>();
            String subjectId = inputData.getString("subjectId");
            params.put("examId", examId);
            params.put("subject", subjectId);

            // The ids go both into the map and joined as one string: examId "e1" and subjectId
            // "s2" give "e1s2", and a missing id becomes the text "null".
            SyncDataHelper.requestSync(MainApp.getInstance(), 5, true, params, examId + subjectId, isSlience, 1000);

            return Result.success();

        } catch (Exception ex) {

            return Result.success();

        } finally {

            // Cancel this work and other queued work of this worker class once it has run
            try {
                WorkManager.getInstance(getApplicationContext()).cancelWorkById(getId()).getResult().get();
                WorkManager.getInstance(getApplicationContext()).cancelAllWorkByTag(getClass().getName()).getResult().get();
            } catch (Exception ex) {
            }

        }
    }
}
