/*
 * Static helper that sets a StoreHomeViewModel's public repository field.
 */
package app.store;

import app.di.factory.MultiApiInterface;

public final class StoreHomeInjector {

    public static void injectRepository(final StoreHomeViewModel instance, final MultiApiInterface repo) {
        instance.repository = repo;
    }

}
