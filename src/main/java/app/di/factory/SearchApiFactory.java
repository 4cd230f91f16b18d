/*
 * Supplies a search APIInterface: get() pulls a Retrofit from retrofitProvider and passes it,
 * together with the stored ApiModule, to provideSearchApi through the static proxySearchApi.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class SearchApiFactory implements javax.inject.Provider<APIInterface> {
  public final ApiModule module;

  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public SearchApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxySearchApi(module, retrofitProvider.get());
  }

  public static SearchApiFactory create(ApiModule module,
      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new SearchApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxySearchApi(ApiModule instance, retrofit2.Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSearchApi(retrofit));
  }
}
