package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesUrls {
    /**
     * Trailing slash left so callers can append a path segment.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/";

    /** The same url, under the name some callers use. */
    String BASE_VIDEO_SOL_URL = url;
}
