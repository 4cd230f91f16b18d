/*
 * Dependency-injection factory that turns a Retrofit instance into the category API. The instance
 * form keeps the module and a Retrofit provider for get(). The static provide does the same work
 * when the caller already holds both.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

/**
 * Each get() builds the API through the module's provideCategoryApi from retrofitProvider's current
 * instance.
 */
public final class CategoryApiFactory implements javax.inject.Provider<APIInterface> {
    public final ApiModule module;

    public final javax.inject.Provider<retrofit2.Retrofit> retrofitProvider;

    public CategoryApiFactory(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static CategoryApiFactory create(ApiModule module, javax.inject.Provider<retrofit2.Retrofit> retrofitProvider) {
        return new CategoryApiFactory(module, retrofitProvider);
    }

    /**
     * Throws a NullPointerException when provideCategoryApi returns null, so callers never receive
     * null.
     */
    public static APIInterface provide(ApiModule module, retrofit2.Retrofit retrofit) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCategoryApi(retrofit));
    }

    @Override
    public APIInterface get() {
        return provide(module, retrofitProvider.get());
    }
}
