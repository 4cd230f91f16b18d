package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * Facebook sign-in endpoint, built on the API base URL at initialization.
 */
public interface FacebookSigninUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "facebook/signin";
}
