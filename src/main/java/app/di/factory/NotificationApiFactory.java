package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the notification API from retrofitProvider's instance. Which base URL it
 * reaches depends entirely on the provider wired in.
 */
public final class NotificationApiFactory implements e20.a_2<APIInterface> {
  public final ApiModule module;

  public final e20.a_2<z40.s_2> retrofitProvider;

  public NotificationApiFactory(ApiModule module, e20.a_2<z40.s_2> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyNotificationApi(module, retrofitProvider.get());
  }

  public static NotificationApiFactory create(ApiModule module,
      e20.a_2<z40.s_2> retrofitProvider) {
    return new NotificationApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyNotificationApi(ApiModule instance, z40.s_2 retrofit) {
    return s00.b_2.f(instance.provideNotificationApi(retrofit));
  }
}
