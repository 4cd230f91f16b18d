package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Supplies APIInterface instances by passing a Retrofit from serviceProvider to
 * module.provideLegacyApi, with provideStudyApi exposing that step statically.
 */
public final class StudyApiFactory implements javax.inject.Provider {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> serviceProvider;

    public StudyApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static StudyApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> serviceProvider) {
        return new StudyApiFactory(module, serviceProvider);
    }

    public static APIInterface provideStudyApi(ApiModule module, retrofit2.Retrofit service) {
        // checkNotNullFromProvides throws if the module returns null, so get never hands out null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideLegacyApi(service));
    }

    @Override
    public APIInterface get() {
        // Nothing is cached here: every call fetches a Retrofit and asks the module again.
        return provideStudyApi(module, serviceProvider.get());
    }
}
