/*
 * Dependency-injection factory for the OkHttpClient. The instance form keeps the module and two
 * interceptor providers. get() resolves both and hands them to the static provide, which callers
 * that already hold both interceptors can also call.
 */
package app.di.factory;

/**
 * The shared HTTP client from the module's provideOkHttpClient, with the request interceptor and
 * the response-time interceptor that the two providers supply.
 */
public final class OkHttpClientFactory implements javax.inject.Provider<okhttp3.OkHttpClient> {
    public final ApiModule module;

    public final javax.inject.Provider<okhttp3.Interceptor> interceptorProvider;

    /**
     * Typed as ApiResponseTimeInterceptor rather than the general okhttp3.Interceptor, so only
     * that class or a subclass fits this slot.
     */
    public final javax.inject.Provider<ApiResponseTimeInterceptor> timeInterceptorProvider;

    public OkHttpClientFactory(ApiModule module, javax.inject.Provider<okhttp3.Interceptor> interceptorProvider,
            javax.inject.Provider<ApiResponseTimeInterceptor> timeInterceptorProvider) {
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.timeInterceptorProvider = timeInterceptorProvider;
    }

    public static OkHttpClientFactory create(ApiModule module, javax.inject.Provider<okhttp3.Interceptor> interceptorProvider,
            javax.inject.Provider<ApiResponseTimeInterceptor> timeInterceptorProvider) {
        return new OkHttpClientFactory(module, interceptorProvider, timeInterceptorProvider);
    }

    /**
     * Throws a NullPointerException when provideOkHttpClient returns null.
     */
    public static okhttp3.OkHttpClient provide(ApiModule module, okhttp3.Interceptor interceptor,
            ApiResponseTimeInterceptor timeInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(interceptor, timeInterceptor));
    }

    @Override
    public okhttp3.OkHttpClient get() {
        // interceptorProvider is resolved before timeInterceptorProvider, and each call goes to
        // the module afresh.
        return provide(module, interceptorProvider.get(), timeInterceptorProvider.get());
    }
}
