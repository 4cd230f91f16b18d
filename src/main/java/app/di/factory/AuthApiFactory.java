/*
 * Supplies APIInterface instances by passing a Retrofit from serviceProvider to
 * module.provideChatApi, with provideAuthApi exposing that step statically.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class AuthApiFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> serviceProvider;

    public AuthApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static AuthApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        return new AuthApiFactory(module, serviceProvider);
    }

    public static APIInterface provideAuthApi(ApiModule module, retrofit2.Retrofit service) {
        // checkNotNullFromProvides throws if the module returns null, so get never hands out null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideChatApi(service));
    }

    @Override
    public APIInterface get() {
        // Nothing is cached here: each call fetches a Retrofit and asks the module again.
        return provideAuthApi(module, serviceProvider.get());
    }
}
