/*
 * Supplies a ViewModelProvider.Factory by chaining providers. get() first obtains a
 * MahaPackViewModel from the injected view model provider, then passes it to
 * ViewModelModule.provideViewModelFactory, which wraps that instance in a
 * MahaPackViewModelFactory.
 */
package app.di3;

import androidx.lifecycle.ViewModelProvider;

import app.store.MahaPackViewModel;

public final class ViewModelFactoryProvider implements javax.inject.Provider<ViewModelProvider.Factory> {
    private final ViewModelModule module;
    private final javax.inject.Provider<MahaPackViewModel> viewModelProvider;

    public ViewModelFactoryProvider(ViewModelModule module, javax.inject.Provider<MahaPackViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModelProvider.Factory get() {
        return provideViewModelFactory(module, viewModelProvider.get());
    }

    public static ViewModelProvider.Factory provideViewModelFactory(ViewModelModule module, MahaPackViewModel viewModel) {
        // A null result from the module raises an exception here instead of reaching the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(viewModel));
    }
}
