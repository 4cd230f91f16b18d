package app.di.factory;

import com.torvador.manager.EnvironmentManager;

/**
 * Builds the video service through the module's provideRetrofitOctodenary, using the client and
 * environment manager that the two providers supply.
 */
public final class VideoServiceFactory implements e20.a_2 {
    public final ApiModule module;

    public final e20.a_2<y30.y_2> envProvider;

    public final e20.a_2<EnvironmentManager> managerProvider;

    public VideoServiceFactory(ApiModule module, e20.a_2<y30.y_2> envProvider,
                               e20.a_2<EnvironmentManager> managerProvider) {
        this.module = module;
        this.envProvider = envProvider;
        this.managerProvider = managerProvider;
    }

    public static VideoServiceFactory create(ApiModule module, e20.a_2<y30.y_2> envProvider,
                                             e20.a_2<EnvironmentManager> managerProvider) {
        return new VideoServiceFactory(module, envProvider, managerProvider);
    }

    public static z40.s_2 provideVideoService(ApiModule module, y30.y_2 client,
                                              EnvironmentManager resolver) {
        return s00.b_2.f(module.provideRetrofitOctodenary(client, resolver));
    }

    @Override
    public z40.s_2 get() {
        return provideVideoService(module, envProvider.get(), managerProvider.get());
    }
}
