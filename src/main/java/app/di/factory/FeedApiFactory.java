package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the feed API from retrofitProvider's current instance. The base URL follows
 * that instance, not this class.
 */
public final class FeedApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public FeedApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyFeedApi(module, retrofitProvider.get());
  }

  public static FeedApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new FeedApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyFeedApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideFeedApi(retrofit));
  }
}
