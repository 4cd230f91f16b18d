package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Supplies an APIInterface by handing the study service to the module's provideLegacyApi.
 */
public final class StudyApiFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<z40.s_2> serviceProvider;

    public StudyApiFactory(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static StudyApiFactory create(ApiModule module, e20.a_2<z40.s_2> serviceProvider) {
        return new StudyApiFactory(module, serviceProvider);
    }

    public static APIInterface provideStudyApi(ApiModule module, z40.s_2 service) {
        return s00.b_2.f(module.provideLegacyApi(service));
    }

    @Override
    public APIInterface get() {
        return provideStudyApi(module, serviceProvider.get());
    }
}
