package app.di.factory;

import coins.CoinsStore;

/**
 * Offers only a static provider: a new instance from the module's provideCoinsStore on each call.
 */
public final class CoinsStoreFactory {
    public static CoinsStore provide(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCoinsStore());
    }
}
