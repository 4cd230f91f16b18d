/*
 * Supplies EBooksDownloadViewModel instances to a dependency injector. Each call to get pulls a
 * fresh use case from the held provider and passes it to the static newViewModel, so every call
 * builds a new view model and none is cached.
 */
package app.ebooks.factory;

import com.torvador.modules.downloadEbooks.repo.EBooksDownloadUseCase;
import com.torvador.modules.downloadEbooks.ui.ebooks.viewModel.EBooksDownloadViewModel;

import javax.inject.Provider;

public final class EBooksDownloadViewModelFactory implements Provider<EBooksDownloadViewModel> {

    public final Provider<EBooksDownloadUseCase> useCaseProvider;

    public EBooksDownloadViewModelFactory(Provider<EBooksDownloadUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static EBooksDownloadViewModelFactory create(Provider<EBooksDownloadUseCase> useCaseProvider) {
        return new EBooksDownloadViewModelFactory(useCaseProvider);
    }

    public static EBooksDownloadViewModel newViewModel(EBooksDownloadUseCase useCase) {
        return new EBooksDownloadViewModel(useCase);
    }

    @Override
    public EBooksDownloadViewModel get() {
        return newViewModel(useCaseProvider.get());
    }
}
