/*
 * Builds PackageEBooksDownloadViewModel instances as a javax.inject Provider. get() asks the
 * stored provider for a PackageEBooksDownloadUseCase and passes it to newInstance. The static
 * methods create and newInstance let callers build the factory or a view model directly.
 */
package app.ebooks;

import com.torvador.modules.downloadEbooks.repo.PackageEBooksDownloadUseCase;
import com.torvador.modules.downloadEbooks.ui.packageEbooks.viewModel.PackageEBooksDownloadViewModel;

import javax.inject.Provider;

public final class PackageEBooksDownloadViewModelFactory implements Provider<PackageEBooksDownloadViewModel> {
    public final Provider<PackageEBooksDownloadUseCase> provider;

    public PackageEBooksDownloadViewModelFactory(Provider<PackageEBooksDownloadUseCase> provider) {
        this.provider = provider;
    }

    public static PackageEBooksDownloadViewModelFactory create(Provider<PackageEBooksDownloadUseCase> provider) {
        return new PackageEBooksDownloadViewModelFactory(provider);
    }

    public static PackageEBooksDownloadViewModel newInstance(PackageEBooksDownloadUseCase packageEBooksDownloadUseCase) {
        return new PackageEBooksDownloadViewModel(packageEBooksDownloadUseCase);
    }

    @Override
    public PackageEBooksDownloadViewModel get() {
        // Each call makes a new view model; whether the use case is shared depends on the provider
        // passed in.
        return newInstance(provider.get());
    }
}
