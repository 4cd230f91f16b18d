package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the profile API from retrofitProvider's instance. Nothing is cached here, so
 * caching depends on the provider passed in.
 */
public final class ProfileApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public ProfileApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyProfileApi(module, retrofitProvider.get());
  }

  public static ProfileApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new ProfileApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyProfileApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideProfileApi(retrofit));
  }
}
