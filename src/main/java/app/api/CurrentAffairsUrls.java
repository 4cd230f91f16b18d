/*
 * Current affairs list endpoint, built on the API base URL at initialization.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface CurrentAffairsUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "currentaffairs/list";
}
