/*
 * Supplies a feed APIInterface: get() pulls a Retrofit from retrofitProvider and passes it,
 * together with the stored ApiModule, to provideFeedApi through the static proxyFeedApi.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class FeedApiFactory implements javax.inject.Provider<APIInterface> {
  public final ApiModule module;

  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public FeedApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyFeedApi(module, retrofitProvider.get());
  }

  public static FeedApiFactory create(ApiModule module,
      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new FeedApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyFeedApi(ApiModule instance, retrofit2.Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFeedApi(retrofit));
  }
}
