package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * Job alerts list endpoint, built on the API base URL at initialization.
 */
public interface JobAlertsUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "jobalerts/list";
}
