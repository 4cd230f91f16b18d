/*
 * Adapts the module's wallet API method to javax.inject.Provider; the Retrofit instance comes from
 * an injected provider, so the factory itself decides nothing about which client is used.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the API through the module's provideWalletApi from retrofitProvider's current
 * instance.
 */
public final class WalletApiFactory implements javax.inject.Provider<APIInterface> {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public WalletApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static WalletApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        return new WalletApiFactory(module, retrofitProvider);
    }

    public static APIInterface provide(ApiModule module, retrofit2.Retrofit retrofit) {
        // Throws through checkNotNullFromProvides if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideWalletApi(retrofit));
    }

    @Override
    public APIInterface get() {
        // Calls retrofitProvider once on every get(); nothing is kept.
        return provide(module, retrofitProvider.get());
    }
}
