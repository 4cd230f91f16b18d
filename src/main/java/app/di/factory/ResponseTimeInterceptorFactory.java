package app.di.factory;

import app.logging.TordaZaTracker;

public final class ResponseTimeInterceptorFactory implements e20.a_2 {
    public final e20.a_2<TordaZaTracker> helperProvider;

    public ResponseTimeInterceptorFactory(e20.a_2<TordaZaTracker> helperProvider) {
        this.helperProvider = helperProvider;
    }

    public static ResponseTimeInterceptorFactory create(e20.a_2<TordaZaTracker> helperProvider) {
        return new ResponseTimeInterceptorFactory(helperProvider);
    }

    public static ApiResponseTimeInterceptor provideResponseTimeInterceptor(TordaZaTracker helper) {
        // Returns a new interceptor on every call, each wrapping the tracker the provider returns
        // at that moment.
        return new ApiResponseTimeInterceptor(helper);
    }

    @Override
    public ApiResponseTimeInterceptor get() {
        return provideResponseTimeInterceptor(helperProvider.get());
    }
}
