package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesSaveStateUrls {
    /**
     * Fixed on first access; later base URL changes are not seen.
     */
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/save-state";

    /** The same url, under the name some callers use. */
    String SAVE_STATE_URL = url;
}
