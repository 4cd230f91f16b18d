/*
 * Test series request-states endpoint, built on the store URL at initialization.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesRequestStatesUrls {
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v1/test-series/request-states";
}
