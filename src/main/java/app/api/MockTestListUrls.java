package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * Mock test list endpoint, built on the API base URL at initialization.
 */
public interface MockTestListUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "testseries-ws/testseries/v6/mockTestList";
}
