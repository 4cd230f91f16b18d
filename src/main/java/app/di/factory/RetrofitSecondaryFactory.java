package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Each get() fetches a client and an EnvironmentManager from the providers and builds a fresh
 * secondary instance. Nothing is cached in this class.
 */
public final class RetrofitSecondaryFactory implements e20.a_2<z40.s_2> {
  public final ApiModule module;

  public final e20.a_2<y30.y_2> okHttpClientProvider;

  public final e20.a_2<EnvironmentManager> environmentManagerProvider;

  public RetrofitSecondaryFactory(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public z40.s_2 get() {
    return proxyRetrofitSecondary(module, okHttpClientProvider.get(), environmentManagerProvider.get());
  }

  public static RetrofitSecondaryFactory create(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    return new RetrofitSecondaryFactory(module, okHttpClientProvider, environmentManagerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. The base URL is read from
   * environmentManager at the time of this call.
   */
  public static z40.s_2 proxyRetrofitSecondary(ApiModule instance,
      y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
    return s00.b_2.f(instance.provideRetrofitSecondary(okHttpClient, environmentManager));
  }
}
