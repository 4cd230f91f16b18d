package app.injection;

import com.torvador.modules.downloadVideos.ui.packageVideos.AlraZoDownloadFragment;

/**
 * Fills the fields of a AlraZoDownloadFragment that is passed in.
 */
public interface AlraZoDownloadInjector {
    void inject(AlraZoDownloadFragment alraZoDFragment);
}
