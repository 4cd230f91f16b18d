package app.di3;

import androidx.lifecycle.ViewModelProvider;

import app.store.MahaPackViewModel;

public final class ViewModelFactoryProvider implements javax.inject.Provider {
    /**
     * Static bridge to the module. The module argument must be non-null.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(ViewModelModule module, MahaPackViewModel viewModel) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModelFactory(viewModel));
    }
}
