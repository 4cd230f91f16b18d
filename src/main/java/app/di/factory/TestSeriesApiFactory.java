package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Supplies an APIInterface by handing the test series service to the module's provideDonationApi.
 */
public final class TestSeriesApiFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<z40.s_2> serviceProvider;

    public TestSeriesApiFactory(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static TestSeriesApiFactory create(ApiModule module,
                                              e20.a_2<z40.s_2> serviceProvider) {
        return new TestSeriesApiFactory(module, serviceProvider);
    }

    public static APIInterface provideTestSeriesApi(ApiModule module, z40.s_2 service) {
        return s00.b_2.f(module.provideDonationApi(service));
    }

    @Override
    public APIInterface get() {
        return provideTestSeriesApi(module, serviceProvider.get());
    }
}
