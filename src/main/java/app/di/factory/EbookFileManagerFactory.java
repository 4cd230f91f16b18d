/*
 * Dependency-injection factory whose get() only passes its stored module on to the static
 * proxyEbookFileManager.
 */
package app.di.factory;

import app.content.sync.EbookFileManager;

/**
 * Resolves to whatever provideEbookFileManager returns, which is EbookFileManager.INSTANCE. This factory
 * adds no caching.
 */
public final class EbookFileManagerFactory implements javax.inject.Provider<EbookFileManager> {
  public final ApiModule module;

  public EbookFileManagerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public EbookFileManager get() {
    return proxyEbookFileManager(module);
  }

  public static EbookFileManagerFactory create(ApiModule module) {
    return new EbookFileManagerFactory(module);
  }

  /**
   * Usable without a factory instance. It throws a NullPointerException when
   * provideEbookFileManager returns null, so callers never receive null.
   */
  public static EbookFileManager proxyEbookFileManager(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEbookFileManager());
  }
}
