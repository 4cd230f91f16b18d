package app.download.store;

import static org.junit.Assert.assertEquals;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** My-content screens ask for a recently-viewed sync: one tagged work that waits for a network. */
@RunWith(RobolectricTestRunner.class)
public class RecentSyncSchedulerTest {

    @Test
    public void enqueuesTheTaggedNetworkBoundSync() throws Exception {
        RecentSyncScheduler.INSTANCE.enqueueRecentSync();

        List<WorkInfo> work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag("RECENTLY_VIEWED_WORKER_TAG").get();
        assertEquals(1, work.size());
        assertEquals(NetworkType.CONNECTED, work.get(0).getConstraints().getRequiredNetworkType());
    }
}
