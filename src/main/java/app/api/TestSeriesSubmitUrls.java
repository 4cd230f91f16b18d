package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesSubmitUrls {
    /**
     * Computed once at interface initialization from the store base URL.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/submit";
}
