package sync;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.torvador.app.MainApp;
import com.torvador.workmanager.ContentSyncTask;

/**
 * The app's content sync: ContentSyncTask, which pulls the user's content into the local
 * database, queued as unique work. MainApp's start-up tasks start it for a signed-in user; the
 * video screen restarts it when a video fails to play while
 * online, so content that changed on the server (such as a video's address) is fetched again.
 */
public final class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    private final Scheduler scheduler = new Scheduler();

    private SyncManager() {
    }

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public static final class Scheduler {

        public static final String WORK_NAME = "ContentSyncTask";

        /** Replaces any queued or running content sync with a new one, run once online. */
        public void restart() {
            Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ContentSyncTask.class).setConstraints(constraints).build();
            WorkManager.getInstance(MainApp.getInstance()).enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request);
        }
    }
}
