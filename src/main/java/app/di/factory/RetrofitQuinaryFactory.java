/*
 * Serves a Retrofit instance on demand: get() fetches the client and the environment manager from
 * their providers and hands them to provide, which calls the module. The factory stores only the
 * module and the two providers, never a built instance.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Builds the quinary REST client through the module's provideRetrofitQuinary, using the client and
 * environment manager that the two providers supply.
 */
public final class RetrofitQuinaryFactory implements javax.inject.Provider<retrofit2.Retrofit> {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public RetrofitQuinaryFactory(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
            javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.managerProvider = managerProvider;
    }

    public static RetrofitQuinaryFactory create(ApiModule module, javax.inject.Provider<okhttp3.OkHttpClient> clientProvider,
            javax.inject.Provider<EnvironmentManager> managerProvider) {
        // Construction is cheap: references are stored, and nothing is requested from the
        // providers yet.
        return new RetrofitQuinaryFactory(module, clientProvider, managerProvider);
    }

    public static retrofit2.Retrofit provide(ApiModule module, okhttp3.OkHttpClient client, EnvironmentManager manager) {
        // Static, so it works without providers; a null from the module makes
        // checkNotNullFromProvides throw.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideRetrofitQuinary(client, manager));
    }

    @Override
    public retrofit2.Retrofit get() {
        // Resolves the client first, then the manager, on every call.
        return provide(module, clientProvider.get(), managerProvider.get());
    }
}
