/*
 * Dependency-injection factory that turns a Retrofit instance into the banner API. The instance
 * form keeps the module and a Retrofit provider for get(). The static provide does the same work
 * when the caller already holds both.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the API through the module's provideBannerApi from retrofitProvider's current
 * instance.
 */
public final class BannerApiFactory implements javax.inject.Provider<APIInterface> {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public BannerApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static BannerApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        return new BannerApiFactory(module, retrofitProvider);
    }

    /**
     * Throws a NullPointerException when provideBannerApi returns null, so callers never receive
     * null.
     */
    public static APIInterface provide(ApiModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBannerApi(retrofit));
    }

    @Override
    public APIInterface get() {
        return provide(module, retrofitProvider.get());
    }
}
