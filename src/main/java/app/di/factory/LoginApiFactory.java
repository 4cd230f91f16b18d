package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() asks retrofitProvider for an instance and builds the login API from it. The base URL
 * it uses is whatever that provider supplies.
 */
public final class LoginApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public LoginApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyLoginApi(module, retrofitProvider.get());
  }

  public static LoginApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new LoginApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyLoginApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideLoginApi(retrofit));
  }
}
