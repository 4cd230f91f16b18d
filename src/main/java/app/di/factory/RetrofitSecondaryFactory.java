/*
 * Supplies the Retrofit from provideRetrofitSecondary. On each get() it pulls an OkHttpClient and
 * an EnvironmentManager from its two providers and passes them, with the stored ApiModule, through
 * the static proxyRetrofitSecondary. The constructor and create() only store these three.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

public final class RetrofitSecondaryFactory implements javax.inject.Provider<retrofit2.Retrofit> {
  public final ApiModule module;

  public final javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public final javax.inject.Provider<EnvironmentManager> environmentManagerProvider;

  public RetrofitSecondaryFactory(ApiModule module,
      javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<EnvironmentManager> environmentManagerProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.environmentManagerProvider = environmentManagerProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Both providers are asked on every call, client first, so each get() builds a new Retrofit
    // around whatever client that provider returns, with the base URL read at that moment.
    return proxyRetrofitSecondary(module, okHttpClientProvider.get(), environmentManagerProvider.get());
  }

  public static RetrofitSecondaryFactory create(ApiModule module,
      javax.inject.Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      javax.inject.Provider<EnvironmentManager> environmentManagerProvider) {
    return new RetrofitSecondaryFactory(module, okHttpClientProvider, environmentManagerProvider);
  }

  public static retrofit2.Retrofit proxyRetrofitSecondary(ApiModule instance,
      okhttp3.OkHttpClient okHttpClient, EnvironmentManager environmentManager) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never get null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideRetrofitSecondary(okHttpClient, environmentManager));
  }
}
