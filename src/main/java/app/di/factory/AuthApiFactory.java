package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Supplies an APIInterface by handing the auth service to the module's provideChatApi.
 */
public final class AuthApiFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<z40.s_2> serviceProvider;

    public AuthApiFactory(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static AuthApiFactory create(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        return new AuthApiFactory(module, serviceProvider);
    }

    public static APIInterface provideAuthApi(ApiModule module, z40.s_2 service) {
        return s00.b_2.f(module.provideChatApi(service));
    }

    @Override
    public APIInterface get() {
        return provideAuthApi(module, serviceProvider.get());
    }
}
