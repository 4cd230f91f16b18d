package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the search API from the instance retrofitProvider returns. This class adds no
 * caching of its own.
 */
public final class SearchApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public SearchApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxySearchApi(module, retrofitProvider.get());
  }

  public static SearchApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new SearchApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxySearchApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideSearchApi(retrofit));
  }
}
