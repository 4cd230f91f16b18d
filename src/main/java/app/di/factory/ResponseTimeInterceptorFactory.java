/*
 * Builds an ApiResponseTimeInterceptor around a TordaZaTracker taken from helperProvider, with no
 * module involved.
 */
package app.di.factory;

import app.logging.TordaZaTracker;

public final class ResponseTimeInterceptorFactory implements javax.inject.Provider {
    public final javax.inject.Provider<TordaZaTracker> helperProvider;

    public ResponseTimeInterceptorFactory(javax.inject.Provider<TordaZaTracker> helperProvider) {
        this.helperProvider = helperProvider;
    }

    public static ResponseTimeInterceptorFactory create(javax.inject.Provider<TordaZaTracker> helperProvider) {
        return new ResponseTimeInterceptorFactory(helperProvider);
    }

    public static ApiResponseTimeInterceptor provideResponseTimeInterceptor(TordaZaTracker helper) {
        // A constructor result cannot be null, so unlike the module-backed factories this step has
        // no null check.
        return new ApiResponseTimeInterceptor(helper);
    }

    @Override
    public ApiResponseTimeInterceptor get() {
        // Each call yields a new interceptor and a fresh tracker lookup.
        return provideResponseTimeInterceptor(helperProvider.get());
    }
}
