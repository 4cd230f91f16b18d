/*
 * Dependency-injection factory whose get() only passes its stored module on to the static
 * proxyFetchDownloadManager.
 */
package app.di.factory;

import app.download.store.FetchDownloadManager;

/**
 * Resolves to whatever provideFetchDownloadManager returns, which is FetchDownloadManager.INSTANCE. This
 * factory adds no caching.
 */
public final class FetchDownloadManagerFactory implements javax.inject.Provider<FetchDownloadManager> {
  public final ApiModule module;

  public FetchDownloadManagerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FetchDownloadManager get() {
    return proxyFetchDownloadManager(module);
  }

  public static FetchDownloadManagerFactory create(ApiModule module) {
    return new FetchDownloadManagerFactory(module);
  }

  /**
   * Usable without a factory instance. It throws a NullPointerException when
   * provideFetchDownloadManager returns null, so callers never receive null.
   */
  public static FetchDownloadManager proxyFetchDownloadManager(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFetchDownloadManager());
  }
}
