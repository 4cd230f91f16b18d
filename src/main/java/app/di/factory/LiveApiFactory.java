package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Supplies an APIInterface by handing the live service to the module's provideSupportApi.
 */
public final class LiveApiFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<z40.s_2> serviceProvider;

    public LiveApiFactory(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static LiveApiFactory create(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        return new LiveApiFactory(module, serviceProvider);
    }

    public static APIInterface provideLiveApi(ApiModule module, z40.s_2 service) {
        return s00.b_2.f(module.provideSupportApi(service));
    }

    @Override
    public APIInterface get() {
        return provideLiveApi(module, serviceProvider.get());
    }
}
