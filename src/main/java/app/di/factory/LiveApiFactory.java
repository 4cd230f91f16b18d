/*
 * Supplies APIInterface instances by handing a Retrofit from serviceProvider to
 * module.provideSupportApi, with provideLiveApi exposing that step statically.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class LiveApiFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> serviceProvider;

    public LiveApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static LiveApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        return new LiveApiFactory(module, serviceProvider);
    }

    public static APIInterface provideLiveApi(ApiModule module, retrofit2.Retrofit service) {
        // checkNotNullFromProvides throws if the module returns null, so get never yields null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSupportApi(service));
    }

    @Override
    public APIInterface get() {
        // Nothing is cached here: every call fetches a Retrofit and asks the module again.
        return provideLiveApi(module, serviceProvider.get());
    }
}
