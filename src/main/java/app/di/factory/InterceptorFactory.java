/*
 * Dependency-injection factory for the request interceptor. The instance form keeps the module and
 * the environment-manager provider. get() resolves that provider and hands its result to the
 * static provide.
 */
package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * The request interceptor from the module's provideInterceptor, around the environment manager
 * that managerProvider supplies.
 */
public final class InterceptorFactory implements javax.inject.Provider<okhttp3.Interceptor> {
    public final ApiModule module;

    public final javax.inject.Provider<EnvironmentManager> managerProvider;

    public InterceptorFactory(ApiModule module, javax.inject.Provider<EnvironmentManager> managerProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
    }

    public static InterceptorFactory create(ApiModule module, javax.inject.Provider<EnvironmentManager> managerProvider) {
        return new InterceptorFactory(module, managerProvider);
    }

    /**
     * Throws a NullPointerException when provideInterceptor returns null, so callers never receive
     * null.
     */
    public static okhttp3.Interceptor provide(ApiModule module, EnvironmentManager manager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideInterceptor(manager));
    }

    @Override
    public okhttp3.Interceptor get() {
        // Nothing is cached here: every call asks managerProvider again and builds through the
        // module again.
        return provide(module, managerProvider.get());
    }
}
