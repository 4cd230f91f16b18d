package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Builds the AppConfig-URL instance through ApiModule.provideRetrofitAppConfig. Each get() fetches
 * both dependencies again and calls the module anew, and this class keeps no instance.
 */
public final class RetrofitAppConfigFactory implements e20.a_2<z40.s_2> {
  public final ApiModule module;

  public final e20.a_2<y30.y_2> okHttpClientProvider;

  public final e20.a_2<EnvironmentManager> environmentManagerProvider;

  public RetrofitAppConfigFactory(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public z40.s_2 get() {
    return proxyRetrofitAppConfig(module, okHttpClientProvider.get(), environmentManagerProvider.get());
  }

  public static RetrofitAppConfigFactory create(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    return new RetrofitAppConfigFactory(module, okHttpClientProvider, environmentManagerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. The environmentManager passed in
   * is ignored, because that provider reads its URL from AppConfig.
   */
  public static z40.s_2 proxyRetrofitAppConfig(ApiModule instance,
      y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
    return s00.b_2.f(instance.provideRetrofitAppConfig(okHttpClient, environmentManager));
  }
}
