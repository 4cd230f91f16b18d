package app.injection;

import com.torvador.modules.downloadVideos.repo.VideoDownloadUseCase;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;

import app.di.AppComponent;

/**
 * Assembles the injector for VideoDownloadActivity; its builder takes an AppComponent and no
 * ApiModule.
 */
public final class VideoDownloadComponent {
  /**
   * Creates a new builder to configure and build a {@link VideoDownloadInjector} instance. This is
   * guaranteed to always create a new instance.
   */
  public static VideoDownloadComponentBuilder builder() {
    return new VideoDownloadComponentBuilder();
  }

  public static final class VideoDownloadComponentImpl implements VideoDownloadInjector {
    public final VideoDownloadComponentImpl self = this;

    /**
     * Nothing is stored or wired here; all work happens at injection time.
     */
    public VideoDownloadComponentImpl(AppComponent appComponentParam) {

    }

    @Override
    public void inject(VideoDownloadActivity activity) {
      injectActivity(activity);
    }

    public final VideoDownloadActivity injectActivity(VideoDownloadActivity instance) {
      // A new VideoDownloadUseCase is created on every inject call, so separate activities never
      // share one.
      app.inject.VideoDownloadInjector.injectUseCase(instance, new VideoDownloadUseCase());
      return instance;
    }
  }

  public static final class VideoDownloadComponentBuilder {
    public AppComponent appComponent;

    public VideoDownloadComponentBuilder() {
    }

    public VideoDownloadComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Returns a new {@link VideoDownloadInjector} built from the components and modules that have
     * been set.
     */
    public VideoDownloadInjector build() {
      // appComponent has no default and is checked before building.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VideoDownloadComponentImpl(appComponent);
    }
  }
}
