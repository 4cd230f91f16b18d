/*
 * Sets the video download use case on a VideoDownloadActivity by direct field assignment, for
 * callers that build the dependency themselves.
 */
package app.inject;

import com.torvador.modules.downloadVideos.repo.VideoDownloadUseCase;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;

/**
 * Field injection for {@link VideoDownloadActivity}.
 */
public final class VideoDownloadInjector {

    public static void injectUseCase(VideoDownloadActivity activity, VideoDownloadUseCase useCase) {
        activity.videoDownloadUseCase = useCase;
    }
}
