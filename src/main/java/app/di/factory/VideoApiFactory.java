package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Supplies an APIInterface by handing the video service to the module's provideReportApi.
 */
public final class VideoApiFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<z40.s_2> serviceProvider;

    public VideoApiFactory(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static VideoApiFactory create(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        return new VideoApiFactory(module, serviceProvider);
    }

    public static APIInterface provideVideoApi(ApiModule module, z40.s_2 service) {
        return s00.b_2.f(module.provideReportApi(service));
    }

    @Override
    public APIInterface get() {
        return provideVideoApi(module, serviceProvider.get());
    }
}
