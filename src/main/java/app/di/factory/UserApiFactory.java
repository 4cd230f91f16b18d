package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the user API from whatever retrofitProvider returns at that moment. The
 * factory itself stores no result.
 */
public final class UserApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public UserApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyUserApi(module, retrofitProvider.get());
  }

  public static UserApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyUserApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideUserApi(retrofit));
  }
}
