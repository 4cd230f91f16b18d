/*
 * Supplies the RecentSyncScheduler from ApiModule through a single static provider method.
 */
package app.di.factory;

import app.download.store.RecentSyncScheduler;

public final class RecentSyncSchedulerFactory {
    public static RecentSyncScheduler provideRecentSyncScheduler(ApiModule module) {
        // Dagger's check throws when the module's provider returns null instead of a scheduler.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRecentSyncScheduler());
    }
}
