package com.torvador.modules.youtubeRevamp.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvador.app.MainApp;

/**
 * Uploads how long one YouTube video was watched, in the video-state shape that the server gives
 * back for these videos (YoutubeSyncResponse.VideoState): pid (the video's id), vid (its YouTube
 * id), wt (position reached, ms), twt (time spent watching, ms) and ts. The player queues it as
 * unique work named after the video. Like VideoSyncTask, every run ends as success, so a failed
 * upload is not retried.
 */
public class YoutubeVideoSyncTask extends Worker {

    public YoutubeVideoSyncTask(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data inputData = getInputData();
        String youtubeVideoId = inputData.getString("in_video_id");
        if (TextUtils.isEmpty(youtubeVideoId)) {
            return Result.success();
        }
        JsonObject state = new JsonObject();
        state.addProperty("pid", inputData.getInt("id", 0));
        state.addProperty("vid", youtubeVideoId);
        state.addProperty("wt", inputData.getLong("wt", 0L));
        state.addProperty("twt", inputData.getLong("twt", 0L));
        state.addProperty("ts", System.currentTimeMillis());
        JsonArray payload = new JsonArray();
        payload.add(state);
        try {
            MainApp.getInstance().getAppComponent().getApiService().updateDataToServer(payload).blockingFirst();
        } catch (Exception e) {
            // The next watch of this video sends its state again.
        }
        return Result.success();
    }
}
