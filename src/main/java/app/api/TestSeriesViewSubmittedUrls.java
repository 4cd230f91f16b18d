package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesViewSubmittedUrls {
    /**
     * Fixed at first access; environment changes afterwards do not affect it.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/view-submitted-state";

    /** The same url, under the name some callers use. */
    String SUBMIT_VIEW_URL = url;
}
