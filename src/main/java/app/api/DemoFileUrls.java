/*
 * Demo file endpoint, built on the video URL at initialization.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface DemoFileUrls {
    String url = EnvironmentManager.INSTANCE.getVideoUrl() + "demo/file";
}
