/*
 * Builds a retrofit2.Retrofit for injection. get takes an OkHttpClient from envProvider and an
 * EnvironmentManager from managerProvider, and hands both to module.provideRetrofitQuattuordenary.
 * The static provideAuthService performs the same step for callers that already hold both
 * arguments.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class AuthServiceFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> envProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public AuthServiceFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                              javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.managerProvider = managerProvider;
    }

    public static AuthServiceFactory create(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                                            javax.inject.Provider<EnvironmentManager> managerProvider) {
        return new AuthServiceFactory(module, envProvider, managerProvider);
    }

    public static retrofit2.Retrofit provideAuthService(ApiModule module, okhttp3.OkHttpClient client,
                                             EnvironmentManager resolver) {
        // A null from the module fails here with an exception instead of reaching consumers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitQuattuordenary(client, resolver));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Both providers are queried on every call, client first, and the result is not cached
        // here.
        return provideAuthService(module, envProvider.get(), managerProvider.get());
    }
}
