package app.di3;

import app.store.MahaPackViewModel;

import app.di.factory.MultiApiInterface;

public final class MahaPackViewModelProvider implements e20.a_2 {
    /**
     * Static bridge to the module. The module argument must be non-null.
     */
    public static MahaPackViewModel provideViewModel(ViewModelModule module, MultiApiInterface appRepository) {
        return s00.b_2.f(module.provideViewModel(appRepository));
    }
}
