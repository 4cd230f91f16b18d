/*
 * Supplies AlraZoDownloadUseCase as a javax.inject.Provider, building a new instance on every
 * get(). The factory itself is one shared instance held in a nested class, created when
 * InstanceHolder is first initialised.
 */
package app.packagedownload;

import com.torvador.modules.downloadVideos.repo.AlraZoDownloadUseCase;

public final class AlraZoDownloadUseCaseFactory implements javax.inject.Provider<AlraZoDownloadUseCase> {

  public static AlraZoDownloadUseCaseFactory getInstance() {
    return InstanceHolder.instance();
  }

  public static AlraZoDownloadUseCase createUseCase() {
    return new AlraZoDownloadUseCase(
    );
  }

  @Override
  public AlraZoDownloadUseCase get() {
    return createUseCase();
  }

  public static final class InstanceHolder {

    public static final AlraZoDownloadUseCaseFactory INSTANCE = new AlraZoDownloadUseCaseFactory();

    public static AlraZoDownloadUseCaseFactory instance() {
      return INSTANCE;
    }
  }
}
