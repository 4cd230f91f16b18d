package app.di.factory;

import app.logging.TordaZaTracker;

/**
 * Depends only on the module. Each get() returns whatever the module's provideTordaZaTracker yields,
 * and this class caches nothing.
 */
public final class TordaZaTrackerFactory implements javax.inject.Provider {
    public final ApiModule module;

    public TordaZaTrackerFactory(ApiModule module) {
        this.module = module;
    }

    public static TordaZaTrackerFactory create(ApiModule module) {
        return new TordaZaTrackerFactory(module);
    }

    public static TordaZaTracker provideTordaZaTracker(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideTordaZaTracker());
    }

    @Override
    public TordaZaTracker get() {
        return provideTordaZaTracker(module);
    }
}
