package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * Facebook new-user endpoint, built on the API base URL at initialization.
 */
public interface FacebookNewUserUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "facebook/new-user";
}
