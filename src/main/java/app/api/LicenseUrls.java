package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * License endpoint on the video URL, ending in "?" so query parameters can follow.
 */
public interface LicenseUrls {
    String url = EnvironmentManager.INSTANCE.getVideoUrl() + "v2/get/license?";
}
