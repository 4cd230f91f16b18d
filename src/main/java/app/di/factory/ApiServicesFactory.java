/*
 * Lets the injector build one MultiApiInterface from twenty separately provided APIInterface
 * instances. The constructor or create stores the module and the twenty providers. Each get() then
 * resolves every provider, passes the results to the module's provideServiceBundle and returns
 * what comes back. Nothing is cached, so every get() resolves all twenty providers and calls the
 * module again.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * The MultiApiInterface bundle from the module's provideServiceBundle. The twenty providers are
 * handed to it in the order they are given here.
 */
public final class ApiServicesFactory implements javax.inject.Provider<MultiApiInterface> {
    /**
     * Must be non-null by the time get() runs, since get() calls provideServiceBundle on it; the
     * constructor does not check.
     */
    public final ApiModule module;

    /**
     * All twenty provider fields share the type Provider<APIInterface>, so the compiler cannot
     * tell them apart. Their positions in the constructor, in create and in get() are what tie
     * each one to its slot in provideServiceBundle.
     */
    public final javax.inject.Provider<APIInterface> feedApiProvider;

    public final javax.inject.Provider<APIInterface> authApiProvider;

    public final javax.inject.Provider<APIInterface> profileApiProvider;

    public final javax.inject.Provider<APIInterface> studyApiProvider;

    public final javax.inject.Provider<APIInterface> serviceApiProvider;

    public final javax.inject.Provider<APIInterface> orderApiProvider;

    public final javax.inject.Provider<APIInterface> clientApiProvider;

    public final javax.inject.Provider<APIInterface> loginApiProvider;

    public final javax.inject.Provider<APIInterface> gatewayApiProvider;

    public final javax.inject.Provider<APIInterface> apiClientApiProvider;

    public final javax.inject.Provider<APIInterface> testSeriesApiProvider;

    public final javax.inject.Provider<APIInterface> endpointApiProvider;

    public final javax.inject.Provider<APIInterface> notificationApiProvider;

    public final javax.inject.Provider<APIInterface> userApiProvider;

    public final javax.inject.Provider<APIInterface> liveApiProvider;

    public final javax.inject.Provider<APIInterface> apiProvider;

    public final javax.inject.Provider<APIInterface> videoApiProvider;

    public final javax.inject.Provider<APIInterface> adapterApiProvider;

    public final javax.inject.Provider<APIInterface> searchApiProvider;

    public final javax.inject.Provider<APIInterface> cartApiProvider;

    /**
     * Stores each argument in the field of the same name, without null checks, so a null provider
     * only fails with a NullPointerException when get() dereferences it. Every provider parameter
     * has the same type, so swapping two arguments still compiles and hands the bundle the wrong
     * API.
     */
    public ApiServicesFactory(ApiModule module,
            javax.inject.Provider<APIInterface> feedApiProvider,
            javax.inject.Provider<APIInterface> authApiProvider,
            javax.inject.Provider<APIInterface> profileApiProvider,
            javax.inject.Provider<APIInterface> studyApiProvider,
            javax.inject.Provider<APIInterface> serviceApiProvider,
            javax.inject.Provider<APIInterface> orderApiProvider,
            javax.inject.Provider<APIInterface> clientApiProvider,
            javax.inject.Provider<APIInterface> loginApiProvider,
            javax.inject.Provider<APIInterface> gatewayApiProvider,
            javax.inject.Provider<APIInterface> apiClientApiProvider,
            javax.inject.Provider<APIInterface> testSeriesApiProvider,
            javax.inject.Provider<APIInterface> endpointApiProvider,
            javax.inject.Provider<APIInterface> notificationApiProvider,
            javax.inject.Provider<APIInterface> userApiProvider,
            javax.inject.Provider<APIInterface> liveApiProvider,
            javax.inject.Provider<APIInterface> apiProvider,
            javax.inject.Provider<APIInterface> videoApiProvider,
            javax.inject.Provider<APIInterface> adapterApiProvider,
            javax.inject.Provider<APIInterface> searchApiProvider,
            javax.inject.Provider<APIInterface> cartApiProvider) {
        this.module = module;
        this.feedApiProvider = feedApiProvider;
        this.authApiProvider = authApiProvider;
        this.profileApiProvider = profileApiProvider;
        this.studyApiProvider = studyApiProvider;
        this.serviceApiProvider = serviceApiProvider;
        this.orderApiProvider = orderApiProvider;
        this.clientApiProvider = clientApiProvider;
        this.loginApiProvider = loginApiProvider;
        this.gatewayApiProvider = gatewayApiProvider;
        this.apiClientApiProvider = apiClientApiProvider;
        this.testSeriesApiProvider = testSeriesApiProvider;
        this.endpointApiProvider = endpointApiProvider;
        this.notificationApiProvider = notificationApiProvider;
        this.userApiProvider = userApiProvider;
        this.liveApiProvider = liveApiProvider;
        this.apiProvider = apiProvider;
        this.videoApiProvider = videoApiProvider;
        this.adapterApiProvider = adapterApiProvider;
        this.searchApiProvider = searchApiProvider;
        this.cartApiProvider = cartApiProvider;
    }

    /**
     * Only calls the constructor with the same arguments in the same order. A parameter added to
     * one must be added to the other.
     */
    public static ApiServicesFactory create(ApiModule module,
            javax.inject.Provider<APIInterface> feedApiProvider,
            javax.inject.Provider<APIInterface> authApiProvider,
            javax.inject.Provider<APIInterface> profileApiProvider,
            javax.inject.Provider<APIInterface> studyApiProvider,
            javax.inject.Provider<APIInterface> serviceApiProvider,
            javax.inject.Provider<APIInterface> orderApiProvider,
            javax.inject.Provider<APIInterface> clientApiProvider,
            javax.inject.Provider<APIInterface> loginApiProvider,
            javax.inject.Provider<APIInterface> gatewayApiProvider,
            javax.inject.Provider<APIInterface> apiClientApiProvider,
            javax.inject.Provider<APIInterface> testSeriesApiProvider,
            javax.inject.Provider<APIInterface> endpointApiProvider,
            javax.inject.Provider<APIInterface> notificationApiProvider,
            javax.inject.Provider<APIInterface> userApiProvider,
            javax.inject.Provider<APIInterface> liveApiProvider,
            javax.inject.Provider<APIInterface> apiProvider,
            javax.inject.Provider<APIInterface> videoApiProvider,
            javax.inject.Provider<APIInterface> adapterApiProvider,
            javax.inject.Provider<APIInterface> searchApiProvider,
            javax.inject.Provider<APIInterface> cartApiProvider) {
        return new ApiServicesFactory(module, feedApiProvider, authApiProvider, profileApiProvider, studyApiProvider, serviceApiProvider, orderApiProvider, clientApiProvider, loginApiProvider, gatewayApiProvider, apiClientApiProvider, testSeriesApiProvider, endpointApiProvider, notificationApiProvider, userApiProvider, liveApiProvider, apiProvider, videoApiProvider, adapterApiProvider, searchApiProvider, cartApiProvider);
    }

    /**
     * Each call builds a fresh argument list. Whether the APIs or the bundle are new objects
     * depends on the providers and the module, not on this class.
     */
    @Override
    public MultiApiInterface get() {
        // Java evaluates the arguments left to right, so the providers are asked in field order,
        // from feed to cart. If one throws, the later ones are never asked and no bundle is built.
        // checkNotNullFromProvides throws a NullPointerException when provideServiceBundle returns
        // null, so get() never hands out null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideServiceBundle(
                feedApiProvider.get(),
                authApiProvider.get(),
                profileApiProvider.get(),
                studyApiProvider.get(),
                serviceApiProvider.get(),
                orderApiProvider.get(),
                clientApiProvider.get(),
                loginApiProvider.get(),
                gatewayApiProvider.get(),
                apiClientApiProvider.get(),
                testSeriesApiProvider.get(),
                endpointApiProvider.get(),
                notificationApiProvider.get(),
                userApiProvider.get(),
                liveApiProvider.get(),
                apiProvider.get(),
                videoApiProvider.get(),
                adapterApiProvider.get(),
                searchApiProvider.get(),
                cartApiProvider.get()));
    }
}
