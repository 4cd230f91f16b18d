package com.torvador.workmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.content.dao.UserLogoutMapping;
import app.content.dao.UserLogoutMappingDao;

import com.torvador.app.MainApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The logout mapping worker, enqueued as ApplicationLogoutTask enqueues it once more than four
 * signed-out users are pending: it clears the download mappings of all but the four latest.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDownloadMappingLogoutSyncTaskTest {

    @Test
    public void keepsTheFourLatestSignedOutUsers() throws Exception {
        UserLogoutMappingDao dao = MainApp.getInstance().getAppComponent().getGoldAddaDatabase().getWatchlistDao();
        // Room refuses the main thread, as the app's own logout task runs off it.
        ExecutorService db = Executors.newSingleThreadExecutor();
        db.submit(() -> {
            for (int i = 1; i <= 6; i++) {
                dao.insert(new UserLogoutMapping("user" + i, new Date(i * 86_400_000L)));
            }
        }).get();

        WorkManager workManager = WorkManager.getInstance(MainApp.getInstance());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ContentDownloadMappingLogoutSyncTask.class).build();
        workManager.enqueue(request).getResult().get();
        long deadline = System.currentTimeMillis() + 20000;
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        while (!info.getState().isFinished() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            info = workManager.getWorkInfoById(request.getId()).get();
        }

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertEquals(Arrays.asList("user3", "user4", "user5", "user6"), db.submit(dao::getAllUserIds).get());
    }
}
