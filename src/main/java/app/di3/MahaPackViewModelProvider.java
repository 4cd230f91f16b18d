package app.di3;

import app.store.MahaPackViewModel;

import app.di.factory.MultiApiInterface;

public final class MahaPackViewModelProvider implements javax.inject.Provider {
    /**
     * Static bridge to the module. The module argument must be non-null.
     */
    public static MahaPackViewModel provideViewModel(ViewModelModule module, MultiApiInterface appRepository) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideViewModel(appRepository));
    }
}
