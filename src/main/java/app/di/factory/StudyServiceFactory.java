/*
 * Builds a retrofit2.Retrofit for injection. get takes an OkHttpClient from envProvider and an
 * EnvironmentManager from managerProvider, and passes both to module.provideRetrofitQuindenary.
 * The static provideStudyService does the same for callers already holding both arguments.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class StudyServiceFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> envProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public StudyServiceFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                               javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.managerProvider = managerProvider;
    }

    public static StudyServiceFactory create(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                                             javax.inject.Provider<EnvironmentManager> managerProvider) {
        return new StudyServiceFactory(module, envProvider, managerProvider);
    }

    public static retrofit2.Retrofit provideStudyService(ApiModule module, okhttp3.OkHttpClient client,
                                              EnvironmentManager resolver) {
        // A null from the module fails here with an exception rather than reaching consumers.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitQuindenary(client, resolver));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Both providers are queried on each call, client first, and the result is not cached
        // here.
        return provideStudyService(module, envProvider.get(), managerProvider.get());
    }
}
