/*
 * Declares one inject method for a VideoDownloadActivity, implemented by
 * VideoDownloadComponentImpl.
 */
package app.injection;

import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;

public interface VideoDownloadInjector {
    void inject(VideoDownloadActivity videoDownloadActivity);
}
