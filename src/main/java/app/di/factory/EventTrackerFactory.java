package app.di.factory;

import app.download.store.DownloadManager2;

/**
 * Resolves to whatever provideEventTracker returns, which is DownloadManager2.INSTANCE. This
 * factory adds no caching.
 */
public final class EventTrackerFactory implements javax.inject.Provider<DownloadManager2> {
  public final ApiModule module;

  public EventTrackerFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public DownloadManager2 get() {
    return proxyEventTracker(module);
  }

  public static EventTrackerFactory create(ApiModule module) {
    return new EventTrackerFactory(module);
  }

  public static DownloadManager2 proxyEventTracker(ApiModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideEventTracker());
  }
}
