/*
 * Supplies a notification APIInterface: get() pulls a Retrofit from retrofitProvider and passes
 * it, together with the stored ApiModule, to provideNotificationApi through the static
 * proxyNotificationApi.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class NotificationApiFactory implements javax.inject.Provider<APIInterface> {
  public final ApiModule module;

  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public NotificationApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    // A Retrofit is requested on every call, and each call creates a new proxy from it.
    return proxyNotificationApi(module, retrofitProvider.get());
  }

  public static NotificationApiFactory create(ApiModule module,
      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new NotificationApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyNotificationApi(ApiModule instance, retrofit2.Retrofit retrofit) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNotificationApi(retrofit));
  }
}
