package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Supplies an APIInterface by handing the service to the module's provideSettingsApi.
 */
public final class ApiFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<z40.s_2> serviceProvider;

    public ApiFactory(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static ApiFactory create(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        return new ApiFactory(module, serviceProvider);
    }

    public static APIInterface provideApi(ApiModule module, z40.s_2 service) {
        return s00.b_2.f(module.provideSettingsApi(service));
    }

    @Override
    public APIInterface get() {
        return provideApi(module, serviceProvider.get());
    }
}
