/*
 * Builds a retrofit2.Retrofit for injection. get takes an OkHttpClient from envProvider and an
 * EnvironmentManager from managerProvider, and passes them to module.provideRetrofitSexdenary. The
 * static provideLiveService runs that step for callers already holding both arguments.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class LiveServiceFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> envProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public LiveServiceFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                              javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.managerProvider = managerProvider;
    }

    public static LiveServiceFactory create(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                                            javax.inject.Provider<EnvironmentManager> managerProvider) {
        return new LiveServiceFactory(module, envProvider, managerProvider);
    }

    public static retrofit2.Retrofit provideLiveService(ApiModule module, okhttp3.OkHttpClient client,
                                             EnvironmentManager resolver) {
        // A null from the module fails here with an exception rather than reaching consumers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitSexdenary(client, resolver));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Both providers are queried on each call, client first, and the result is not cached
        // here.
        return provideLiveService(module, envProvider.get(), managerProvider.get());
    }
}
