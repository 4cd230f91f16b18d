package app.di.factory;

import app.download.store.FetchDownloadManager;

/**
 * Resolves to whatever provideEventTracker returns, which is FetchDownloadManager.INSTANCE. This
 * factory adds no caching.
 */
public final class EventTrackerFactory implements javax.inject.Provider<FetchDownloadManager> {
  public final ApiModule module;

  public EventTrackerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public FetchDownloadManager get() {
    return proxyEventTracker(module);
  }

  public static EventTrackerFactory create(ApiModule module) {
    return new EventTrackerFactory(module);
  }

  public static FetchDownloadManager proxyEventTracker(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEventTracker());
  }
}
