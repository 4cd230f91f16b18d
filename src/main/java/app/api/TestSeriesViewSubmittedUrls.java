package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesViewSubmittedUrls {
    /**
     * Fixed at first access; environment changes afterwards do not affect it.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/view-submitted-state";
}
