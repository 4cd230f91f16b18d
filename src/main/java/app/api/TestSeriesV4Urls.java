/*
 * Version 4 test series endpoint, built on the test series URL.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface TestSeriesV4Urls {
    String url = EnvironmentManager.INSTANCE.getTestSeriesUrl() + "api/v4/test-series";
}
