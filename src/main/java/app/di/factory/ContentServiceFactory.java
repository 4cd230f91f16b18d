package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Builds the content service through the module's provideRetrofitPrimary, using the client and
 * environment manager that the two providers supply.
 */
public final class ContentServiceFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<y30.y_2> envProvider;

    public final e20.a_2<EnvironmentManager> managerProvider;

    public ContentServiceFactory(ApiModule module, e20.a_2<y30.y_2> envProvider,
                                 e20.a_2<EnvironmentManager> managerProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.managerProvider = managerProvider;
    }

    public static ContentServiceFactory create(ApiModule module,
                                               e20.a_2<y30.y_2> envProvider,
                                               e20.a_2<EnvironmentManager> managerProvider) {
        return new ContentServiceFactory(module, envProvider, managerProvider);
    }

    public static z40.s_2 provideContentService(ApiModule module, y30.y_2 client,
                                                EnvironmentManager resolver) {
        return s00.b_2.f(module.provideRetrofitPrimary(client, resolver));
    }

    @Override
    public z40.s_2 get() {
        return provideContentService(module, envProvider.get(), managerProvider.get());
    }
}
