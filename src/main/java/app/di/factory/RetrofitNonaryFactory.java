/*
 * Serves a Retrofit instance on demand: each get() resolves both providers again and passes their
 * current values to provide, which defers to the module. This class keeps no instance of its own,
 * so sharing depends on the providers and the module.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Builds the nonary REST client through the module's provideRetrofitNonary, using the client and
 * environment manager that the two providers supply.
 */
public final class RetrofitNonaryFactory implements javax.inject.Provider<retrofit2.Retrofit> {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public RetrofitNonaryFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
            javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.managerProvider = managerProvider;
    }

    public static RetrofitNonaryFactory create(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
            javax.inject.Provider<EnvironmentManager> managerProvider) {
        // Creating the factory builds nothing; the providers are only stored for later get()
        // calls.
        return new RetrofitNonaryFactory(module, clientProvider, managerProvider);
    }

    public static retrofit2.Retrofit provide(ApiModule module, okhttp3.OkHttpClient client, EnvironmentManager manager) {
        // Callable without a factory instance; a null from the module is turned into a thrown
        // exception.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitNonary(client, manager));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Both providers are called once per get(), client first.
        return provide(module, clientProvider.get(), managerProvider.get());
    }
}
