/*
 * Supplies APIInterface instances by passing a Retrofit from serviceProvider to
 * module.provideReportApi, with provideVideoApi exposing that step statically.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class VideoApiFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> serviceProvider;

    public VideoApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static VideoApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        return new VideoApiFactory(module, serviceProvider);
    }

    public static APIInterface provideVideoApi(ApiModule module, retrofit2.Retrofit service) {
        // checkNotNullFromProvides throws if the module returns null, so get never hands out null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideReportApi(service));
    }

    @Override
    public APIInterface get() {
        // Nothing is cached here: every call fetches a Retrofit and asks the module again.
        return provideVideoApi(module, serviceProvider.get());
    }
}
