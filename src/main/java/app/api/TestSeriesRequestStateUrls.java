package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesRequestStateUrls {
    /**
     * Singular request-state path; RequestStatesUrls holds the plural variant separately.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/request-state";

    /** The same url, under the name some callers use. */
    String REQUEST_STATE_URL = url;
}
