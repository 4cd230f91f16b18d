package ebooks.di;

import app.content.sync.EbookFileManager;

import com.torvador.modules.downloadEbooks.repo.EBooksDownloadUseCase;

import e20.a_2;

/**
 * Builds a new EBooksDownloadUseCase on every get(), resolving the file manager from its provider
 * each time.
 */
public final class EBooksDownloadUseCaseFactory implements a_2 {
    private final a_2<EbookFileManager> repositoryProvider;

    public EBooksDownloadUseCaseFactory(a_2<EbookFileManager> provider) {
        this.repositoryProvider = provider;
    }

    public static EBooksDownloadUseCaseFactory create(a_2<EbookFileManager> provider) {
        return new EBooksDownloadUseCaseFactory(provider);
    }

    /**
     * Static form builds the use case without a factory instance.
     */
    public static EBooksDownloadUseCase newInstance(EbookFileManager ebookFileManager) {
        return new EBooksDownloadUseCase(ebookFileManager);
    }

    @Override
    public EBooksDownloadUseCase get() {
        return newInstance(this.repositoryProvider.get());
    }
}
