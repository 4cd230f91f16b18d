package app.di.factory;

import app.logging.TordaZaTracker;

/**
 * Depends only on the module. Each get() returns whatever the module's provideSessionStore yields,
 * and this class caches nothing.
 */
public final class TordaZaHelperFactory implements e20.a_2 {
    public final ApiModule module;

    public TordaZaHelperFactory(ApiModule module) {
        this.module = module;
    }

    public static TordaZaHelperFactory create(ApiModule module) {
        return new TordaZaHelperFactory(module);
    }

    public static TordaZaTracker provideTordaZaHelper(ApiModule module) {
        return s00.b_2.f(module.provideSessionStore());
    }

    @Override
    public TordaZaTracker get() {
        return provideTordaZaHelper(module);
    }
}
