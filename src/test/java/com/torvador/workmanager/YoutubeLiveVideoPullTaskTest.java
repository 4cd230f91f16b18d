package com.torvador.workmanager;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/**
 * A YLV push enqueues the pull task; once it has run, it succeeds and clears the pull work still
 * queued, as the task's own finally block does, and leaves the app's other work queued.
 */
@RunWith(RobolectricTestRunner.class)
public class YoutubeLiveVideoPullTaskTest {

    @Test
    public void pullRunsAndClearsTheQueuedWork() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManager workManager = WorkManager.getInstance(context);

        OneTimeWorkRequest waiting = new OneTimeWorkRequest.Builder(YoutubeLiveVideoPullTask.class)
                .setInitialDelay(1, TimeUnit.HOURS)
                .build();
        workManager.enqueue(waiting).getResult().get();
        // The app's quiz sync, queued and not yet due when the pull runs.
        OneTimeWorkRequest other = new OneTimeWorkRequest.Builder(QuizSyncTask.class)
                .setInitialDelay(1, TimeUnit.HOURS)
                .build();
        workManager.enqueue(other).getResult().get();
        OneTimeWorkRequest pull = new OneTimeWorkRequest.Builder(YoutubeLiveVideoPullTask.class)
                .setInputData(new Data.Builder().putInt("INTENT_FETCH_TYPE", 2).build())
                .build();
        workManager.enqueue(pull).getResult().get();

        // The work runs on WorkManager's own background threads, which hand some steps to the main
        // thread.
        long deadline = System.currentTimeMillis() + 20000;
        while (!workManager.getWorkInfoById(pull.getId()).get().getState().isFinished()
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(WorkInfo.State.CANCELLED, workManager.getWorkInfoById(waiting.getId()).get().getState());
        assertEquals(WorkInfo.State.ENQUEUED, workManager.getWorkInfoById(other.getId()).get().getState());
    }
}
