/*
 * Serves a Retrofit instance on demand: get() resolves the client and environment manager from
 * their providers, then provide passes them to the module. No instance is held between calls, so
 * any sharing comes from the providers or the module.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Builds the undenary REST client through the module's provideRetrofitUndenary, using the client and
 * environment manager that the two providers supply.
 */
public final class RetrofitUndenaryFactory implements javax.inject.Provider<retrofit2.Retrofit> {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public RetrofitUndenaryFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
            javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.managerProvider = managerProvider;
    }

    public static RetrofitUndenaryFactory create(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
            javax.inject.Provider<EnvironmentManager> managerProvider) {
        // Same as the constructor; creating the factory triggers no provider call.
        return new RetrofitUndenaryFactory(module, clientProvider, managerProvider);
    }

    public static retrofit2.Retrofit provide(ApiModule module, okhttp3.OkHttpClient client, EnvironmentManager manager) {
        // A null from the module is not passed on: checkNotNullFromProvides throws in that case.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitUndenary(client, manager));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Called for every request, so both providers run each time, client first.
        return provide(module, clientProvider.get(), managerProvider.get());
    }
}
