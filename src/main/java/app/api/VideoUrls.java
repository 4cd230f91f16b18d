/*
 * Single video streaming view endpoint, built on the video URL.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface VideoUrls {
    String url = EnvironmentManager.INSTANCE.getVideoUrl() + "video-streaming/singleView";
}
