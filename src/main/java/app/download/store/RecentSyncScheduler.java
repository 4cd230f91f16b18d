/*
 * Schedules one-off RecentlyViewedSyncWorker jobs through WorkManager, each tagged
 * "RECENTLY_VIEWED_WORKER_TAG" and allowed to run only with a connected network. The shared
 * constraints and a WorkManager handle are built once when the class loads, so MainApp must be
 * ready by then.
 */
package app.download.store;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import com.torvador.app.MainApp;
import com.torvador.workmanager.RecentlyViewedSyncWorker;

import androidx.work.WorkManager;

import kotlin.jvm.internal.Intrinsics;

public final class RecentSyncScheduler {
    public static final RecentSyncScheduler INSTANCE = new RecentSyncScheduler();
    public static final Constraints constraints;
    public static final WorkManager workCancelHelper;

    static {
        Constraints builtConstraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        Intrinsics.checkNotNullExpressionValue(builtConstraints, "Builder()\n        .setRe…NNECTED)\n        .build()");
        constraints = builtConstraints;
        WorkManager instance = WorkManager.getInstance(MainApp.getInstance().getApplicationContext());
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(MainApp.getI…nce().applicationContext)");
        workCancelHelper = instance;
    }

    private RecentSyncScheduler() {
    }

    public final void enqueueRecentSync() {
        // Every call enqueues a new request and nothing removes duplicates, so several syncs can
        // be pending at once.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(RecentlyViewedSyncWorker.class).addTag("RECENTLY_VIEWED_WORKER_TAG").setConstraints(constraints).build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder(RecentlyViewedSy…ints(constraints).build()");
        WorkManager.getInstance(MainApp.getInstance()).enqueue(request);
    }
}
