/*
 * Builds a retrofit2.Retrofit for injection. get takes an OkHttpClient from envProvider and an
 * EnvironmentManager from managerProvider, and passes both to module.provideRetrofitNovendenary.
 * The static provideProfileService does the same for callers that already hold a client and a
 * manager.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class ProfileServiceFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> envProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public ProfileServiceFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                                 javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.managerProvider = managerProvider;
    }

    public static ProfileServiceFactory create(ApiModule module,
                                               javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                                               javax.inject.Provider<EnvironmentManager> managerProvider) {
        return new ProfileServiceFactory(module, envProvider, managerProvider);
    }

    public static retrofit2.Retrofit provideProfileService(ApiModule module, okhttp3.OkHttpClient client,
                                                EnvironmentManager resolver) {
        // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
        // null Retrofit.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitNovendenary(client, resolver));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Both providers are asked afresh on every call, client first, and nothing is cached in
        // this factory.
        return provideProfileService(module, envProvider.get(), managerProvider.get());
    }
}
