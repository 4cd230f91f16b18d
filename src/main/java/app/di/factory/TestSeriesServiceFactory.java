/*
 * Builds a retrofit2.Retrofit for injection. get takes an OkHttpClient from envProvider and an
 * EnvironmentManager from managerProvider, and passes both to module.provideRetrofitSeptendenary.
 * The static provideTestSeriesService runs the same step for callers that already hold a client
 * and a manager.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class TestSeriesServiceFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> envProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public TestSeriesServiceFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                                    javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.managerProvider = managerProvider;
    }

    public static TestSeriesServiceFactory create(ApiModule module,
                                                  javax.inject.Provider<okhttp3.OkHttpClient> envProvider,
                                                  javax.inject.Provider<EnvironmentManager> managerProvider) {
        return new TestSeriesServiceFactory(module, envProvider, managerProvider);
    }

    public static retrofit2.Retrofit provideTestSeriesService(ApiModule module, okhttp3.OkHttpClient client,
                                                   EnvironmentManager resolver) {
        // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
        // null Retrofit.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitSeptendenary(client, resolver));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Both providers are asked afresh on every call, client first, and nothing is cached in
        // this factory.
        return provideTestSeriesService(module, envProvider.get(), managerProvider.get());
    }
}
