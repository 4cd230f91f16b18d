/*
 * Provider that builds a new PackageEBooksDownloadUseCase on each get call. It takes a
 * FetchDownloadManager and an EbookFileManager, each from its own wrapped provider at that moment.
 * create and newInstance are static shortcuts for building the factory and the use case.
 */
package ebooks.di;

import app.content.sync.EbookFileManager;
import app.download.store.FetchDownloadManager;

import com.torvador.modules.downloadEbooks.repo.PackageEBooksDownloadUseCase;

import javax.inject.Provider;

public final class PackageEBooksDownloadUseCaseFactory implements Provider {
    private final Provider<FetchDownloadManager> downloadRepositoryProvider;
    private final Provider<EbookFileManager> ebooksRepositoryProvider;

    public PackageEBooksDownloadUseCaseFactory(Provider<FetchDownloadManager> provider, Provider<EbookFileManager> provider2) {
        this.downloadRepositoryProvider = provider;
        this.ebooksRepositoryProvider = provider2;
    }

    public static PackageEBooksDownloadUseCaseFactory create(Provider<FetchDownloadManager> provider, Provider<EbookFileManager> provider2) {
        return new PackageEBooksDownloadUseCaseFactory(provider, provider2);
    }

    public static PackageEBooksDownloadUseCase newInstance(FetchDownloadManager fetchDownloadManager, EbookFileManager ebookFileManager) {
        return new PackageEBooksDownloadUseCase(fetchDownloadManager, ebookFileManager);
    }

    @Override
    public PackageEBooksDownloadUseCase get() {
        // The download manager is fetched first, matching the use case constructor's argument
        // order.
        return newInstance(this.downloadRepositoryProvider.get(), this.ebooksRepositoryProvider.get());
    }
}
