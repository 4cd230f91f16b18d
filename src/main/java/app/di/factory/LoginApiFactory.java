/*
 * Supplies a login APIInterface: get() pulls a Retrofit from retrofitProvider and passes it,
 * together with the stored ApiModule, to provideLoginApi through the static proxyLoginApi.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class LoginApiFactory implements javax.inject.Provider<APIInterface> {
  public final ApiModule module;

  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public LoginApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyLoginApi(module, retrofitProvider.get());
  }

  public static LoginApiFactory create(ApiModule module,
      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new LoginApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyLoginApi(ApiModule instance, retrofit2.Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoginApi(retrofit));
  }
}
