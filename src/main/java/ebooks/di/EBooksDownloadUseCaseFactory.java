/*
 * Provider that builds a new EBooksDownloadUseCase on each get call, taking its EbookFileManager
 * from the wrapped provider at that moment. newInstance builds the use case straight from a
 * manager already in hand.
 */
package ebooks.di;

import app.content.sync.EbookFileManager;

import com.torvador.modules.downloadEbooks.repo.EBooksDownloadUseCase;

import javax.inject.Provider;

public final class EBooksDownloadUseCaseFactory implements Provider {
    private final Provider<EbookFileManager> repositoryProvider;

    public EBooksDownloadUseCaseFactory(Provider<EbookFileManager> provider) {
        this.repositoryProvider = provider;
    }

    public static EBooksDownloadUseCaseFactory create(Provider<EbookFileManager> provider) {
        return new EBooksDownloadUseCaseFactory(provider);
    }

    public static EBooksDownloadUseCase newInstance(EbookFileManager ebookFileManager) {
        return new EBooksDownloadUseCase(ebookFileManager);
    }

    @Override
    public EBooksDownloadUseCase get() {
        // Whether successive use cases share one manager depends on the wrapped provider, not on
        // this factory.
        return newInstance(this.repositoryProvider.get());
    }
}
