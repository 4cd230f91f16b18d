/*
 * Supplies APIInterface instances for injection by passing a Retrofit taken from serviceProvider
 * to module.provideSettingsApi. The static provideApi lets callers run that step without a factory
 * instance.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class ApiFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> serviceProvider;

    public ApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static ApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        return new ApiFactory(module, serviceProvider);
    }

    public static APIInterface provideApi(ApiModule module, retrofit2.Retrofit service) {
        // checkNotNullFromProvides throws if the module returns null, so no null result is handed
        // out.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSettingsApi(service));
    }

    @Override
    public APIInterface get() {
        // Asks serviceProvider for a Retrofit on every call and caches nothing.
        return provideApi(module, serviceProvider.get());
    }
}
