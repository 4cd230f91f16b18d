/*
 * Supplies an order APIInterface: get() pulls a Retrofit from retrofitProvider and passes it,
 * together with the stored ApiModule, to provideOrderApi through the static proxyOrderApi.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class OrderApiFactory implements javax.inject.Provider<APIInterface> {
  public final ApiModule module;

  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public OrderApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyOrderApi(module, retrofitProvider.get());
  }

  public static OrderApiFactory create(ApiModule module,
      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new OrderApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyOrderApi(ApiModule instance, retrofit2.Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOrderApi(retrofit));
  }
}
