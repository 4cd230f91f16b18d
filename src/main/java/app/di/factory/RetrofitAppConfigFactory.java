/*
 * Supplies the Retrofit from provideRetrofitAppConfig. On each get() it pulls an OkHttpClient and
 * an EnvironmentManager from its two providers and passes them, with the stored ApiModule, through
 * the static proxyRetrofitAppConfig. The constructor and create() only store these three.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class RetrofitAppConfigFactory implements javax.inject.Provider<retrofit2.Retrofit> {
  public final ApiModule module;

  public final javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public final javax.inject.Provider<EnvironmentManager> environmentManagerProvider;

  public RetrofitAppConfigFactory(ApiModule module,
      javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Both providers are asked on every call, client first, so each get() builds a new Retrofit.
    // The EnvironmentManager is fetched and passed on even though this builder takes its base URL
    // from AppConfig.googleApisUrl.
    return proxyRetrofitAppConfig(module, okHttpClientProvider.get(), environmentManagerProvider.get());
  }

  public static RetrofitAppConfigFactory create(ApiModule module,
      javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<EnvironmentManager> environmentManagerProvider) {
    return new RetrofitAppConfigFactory(module, okHttpClientProvider, environmentManagerProvider);
  }

  public static retrofit2.Retrofit proxyRetrofitAppConfig(ApiModule instance,
      okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never get null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofitAppConfig(okHttpClient, environmentManager));
  }
}
