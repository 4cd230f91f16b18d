package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesSubmitUrls {
    /**
     * Computed once at interface initialization from the store base URL.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/submit";

    /** The same url, under the name some callers use. */
    String SUBMIT_URL = url;
}
