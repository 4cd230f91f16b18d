package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the order API from whatever retrofitProvider supplies. The factory keeps no
 * instance of its own between calls.
 */
public final class OrderApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public OrderApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyOrderApi(module, retrofitProvider.get());
  }

  public static OrderApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new OrderApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyOrderApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideOrderApi(retrofit));
  }
}
