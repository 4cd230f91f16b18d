package app.di3;

import androidx.lifecycle.ViewModelProvider;

import app.store.MahaPackViewModel;

public final class ViewModelFactoryProvider implements e20.a_2 {
    /**
     * Static bridge to the module. The module argument must be non-null.
     */
    public static ViewModelProvider.Factory provideViewModelFactory(ViewModelModule module, MahaPackViewModel viewModel) {
        return s00.b_2.f(module.provideViewModelFactory(viewModel));
    }
}
