/*
 * Supplies MahaPackViewModel instances for injection. Each get() pulls a MultiApiInterface from
 * the injected provider and passes it to ViewModelModule.provideViewModel, which builds a new view
 * model on every call. The static method lets code build one without a provider instance.
 */
package app.di3;

import app.store.MahaPackViewModel;

import app.di.factory.MultiApiInterface;

public final class MahaPackViewModelProvider implements javax.inject.Provider<MahaPackViewModel> {
    private final ViewModelModule module;
    private final javax.inject.Provider<MultiApiInterface> appRepositoryProvider;

    public MahaPackViewModelProvider(ViewModelModule module, javax.inject.Provider<MultiApiInterface> appRepositoryProvider) {
        this.module = module;
        this.appRepositoryProvider = appRepositoryProvider;
    }

    @Override
    public MahaPackViewModel get() {
        return provideViewModel(module, appRepositoryProvider.get());
    }

    public static MahaPackViewModel provideViewModel(ViewModelModule module, MultiApiInterface appRepository) {
        // checkNotNullFromProvides throws if the module returns null, so callers never receive a
        // null view model.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModel(appRepository));
    }
}
