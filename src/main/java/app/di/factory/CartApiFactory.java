package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the cart API anew from the instance retrofitProvider returns. No result is
 * held between calls.
 */
public final class CartApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public CartApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyCartApi(module, retrofitProvider.get());
  }

  public static CartApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new CartApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyCartApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideCartApi(retrofit));
  }
}
