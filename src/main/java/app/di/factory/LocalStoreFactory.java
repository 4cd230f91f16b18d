package app.di.factory;

import app.content.sync.EbookFileManager;

/**
 * Resolves to whatever provideLocalStore returns, which is EbookFileManager.INSTANCE. This factory
 * adds no caching.
 */
public final class LocalStoreFactory implements javax.inject.Provider<EbookFileManager> {
  public final ApiModule module;

  public LocalStoreFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public EbookFileManager get() {
    return proxyLocalStore(module);
  }

  public static LocalStoreFactory create(ApiModule module) {
    return new LocalStoreFactory(module);
  }

  public static EbookFileManager proxyLocalStore(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLocalStore());
  }
}
