package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * Login endpoint, built on the user API URL when the interface initializes.
 */
public interface LoginUrls {
    String url = EnvironmentManager.INSTANCE.getUserApiUrl() + "login";
}
