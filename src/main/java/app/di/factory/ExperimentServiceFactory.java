package app.di.factory;

import app.download.store.RecentSyncScheduler;

/**
 * Offers only a static provider, with no fields and no get().
 */
public final class ExperimentServiceFactory {
    public static RecentSyncScheduler provideExperimentService(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideStorage());
    }
}
