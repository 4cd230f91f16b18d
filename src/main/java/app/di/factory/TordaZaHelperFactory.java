package app.di.factory;

import app.logging.TordaZaTracker;

/**
 * Depends only on the module. Each get() returns whatever the module's provideSessionStore yields,
 * and this class caches nothing.
 */
public final class TordaZaHelperFactory implements javax.inject.Provider {
    public final ApiModule module;

    public TordaZaHelperFactory(ApiModule module) {
        this.module = module;
    }

    public static TordaZaHelperFactory create(ApiModule module) {
        return new TordaZaHelperFactory(module);
    }

    public static TordaZaTracker provideTordaZaHelper(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSessionStore());
    }

    @Override
    public TordaZaTracker get() {
        return provideTordaZaHelper(module);
    }
}
