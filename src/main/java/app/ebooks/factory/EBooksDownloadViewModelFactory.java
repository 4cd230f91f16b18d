package app.ebooks.factory;

import com.torvador.modules.downloadEbooks.repo.EBooksDownloadUseCase;
import com.torvador.modules.downloadEbooks.ui.ebooks.viewModel.EBooksDownloadViewModel;

import app.inject.InstanceProvider;

/**
 * Builds a new EBooksDownloadViewModel on every get() call and keeps no instance of its own.
 */
public final class EBooksDownloadViewModelFactory implements InstanceProvider<EBooksDownloadViewModel> {

    public final InstanceProvider<EBooksDownloadUseCase> useCaseProvider;

    public EBooksDownloadViewModelFactory(InstanceProvider<EBooksDownloadUseCase> useCaseProvider) {
        this.useCaseProvider = useCaseProvider;
    }

    public static EBooksDownloadViewModelFactory create(InstanceProvider<EBooksDownloadUseCase> useCaseProvider) {
        return new EBooksDownloadViewModelFactory(useCaseProvider);
    }

    public static EBooksDownloadViewModel newViewModel(EBooksDownloadUseCase useCase) {
        return new EBooksDownloadViewModel(useCase);
    }

    @Override
    public EBooksDownloadViewModel get() {
        // The use case comes from its provider on each call, so every view model gets what that
        // provider returns at that moment.
        return newViewModel(useCaseProvider.get());
    }
}
