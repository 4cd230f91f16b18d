/*
 * Supplies APIInterface instances by handing a Retrofit taken from serviceProvider to
 * module.provideDonationApi. The static provideTestSeriesApi exposes the same step without a
 * factory instance.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class TestSeriesApiFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> serviceProvider;

    public TestSeriesApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static TestSeriesApiFactory create(ApiModule module,
                                              javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        return new TestSeriesApiFactory(module, serviceProvider);
    }

    public static APIInterface provideTestSeriesApi(ApiModule module, retrofit2.Retrofit service) {
        // checkNotNullFromProvides throws if the module returns null, so get never yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDonationApi(service));
    }

    @Override
    public APIInterface get() {
        // Nothing is cached here: each call fetches a Retrofit and asks the module again.
        return provideTestSeriesApi(module, serviceProvider.get());
    }
}
