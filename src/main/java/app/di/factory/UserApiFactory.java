/*
 * Supplies a user APIInterface: get() pulls a Retrofit from retrofitProvider and passes it,
 * together with the stored ApiModule, to provideUserApi through the static proxyUserApi.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class UserApiFactory implements javax.inject.Provider<APIInterface> {
  public final ApiModule module;

  public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

  public UserApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public APIInterface get() {
    return proxyUserApi(module, retrofitProvider.get());
  }

  public static UserApiFactory create(ApiModule module,
      javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
    return new UserApiFactory(module, retrofitProvider);
  }

  public static APIInterface proxyUserApi(ApiModule instance, retrofit2.Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so get()
    // never yields null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUserApi(retrofit));
  }
}
