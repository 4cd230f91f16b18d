package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Each get() fetches both dependencies again and builds a new quaternary instance through the
 * module. Nothing is cached in this class.
 */
public final class RetrofitQuaternaryFactory implements e20.a_2<z40.s_2> {
  public final ApiModule module;

  public final e20.a_2<y30.y_2> okHttpClientProvider;

  public final e20.a_2<EnvironmentManager> environmentManagerProvider;

  public RetrofitQuaternaryFactory(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public z40.s_2 get() {
    return proxyRetrofitQuaternary(module, okHttpClientProvider.get(), environmentManagerProvider.get());
  }

  public static RetrofitQuaternaryFactory create(ApiModule module,
      e20.a_2<y30.y_2> okHttpClientProvider,
      e20.a_2<EnvironmentManager> environmentManagerProvider) {
    return new RetrofitQuaternaryFactory(module, okHttpClientProvider, environmentManagerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. The quaternary base URL is read
   * from environmentManager at call time.
   */
  public static z40.s_2 proxyRetrofitQuaternary(ApiModule instance,
      y30.y_2 okHttpClient, EnvironmentManager environmentManager) {
    return s00.b_2.f(instance.provideRetrofitQuaternary(okHttpClient, environmentManager));
  }
}
