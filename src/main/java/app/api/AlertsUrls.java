/*
 * Alert list endpoint, built once from the API base URL when the interface initializes.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface AlertsUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "alerts/list";
}
