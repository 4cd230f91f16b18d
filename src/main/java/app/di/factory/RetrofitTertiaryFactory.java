package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Each get() fetches a client and an EnvironmentManager and builds a fresh tertiary instance
 * through the module. This class keeps no result.
 */
public final class RetrofitTertiaryFactory implements e20.a_2<z40.s_2> {
  public final ApiModule module;

  public final e20.a_2<y30.y_2> okHttpClientProvider;

  public final e20.a_2<EnvironmentManager> environmentManagerProvider;

  public RetrofitTertiaryFactory(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public z40.s_2 get() {
    return proxyRetrofitTertiary(module, okHttpClientProvider.get(), environmentManagerProvider.get());
  }

  public static RetrofitTertiaryFactory create(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    return new RetrofitTertiaryFactory(module, okHttpClientProvider, environmentManagerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. The tertiary base URL is read
   * from environmentManager when this runs.
   */
  public static z40.s_2 proxyRetrofitTertiary(ApiModule instance,
      y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
    return s00.b_2.f(instance.provideRetrofitTertiary(okHttpClient, environmentManager));
  }
}
