package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * File endpoint, built on the video URL when the interface initializes.
 */
public interface FileUrls {
    String url = EnvironmentManager.INSTANCE.getVideoUrl() + "file";
}
