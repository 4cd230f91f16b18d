package app.videos.ui;

import com.torvador.modules.downloadVideos.repo.VideoDownloadUseCase;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;

import app.inject.VideoDownloadInjector;

/**
 * The member injection that VideoDownloadComponent runs: the activity's use case, set as
 * app.inject.VideoDownloadInjector sets it.
 */
public final class VideoDownloadActivityBinder {

    public static void injectUseCase(VideoDownloadActivity activity, VideoDownloadUseCase useCase) {
        VideoDownloadInjector.injectUseCase(activity, useCase);
    }
}
