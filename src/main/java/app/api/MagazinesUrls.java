package app.api;

import com.torvador.manager.EnvironmentManager;

/**
 * Magazines list endpoint, built on the API base URL at initialization.
 */
public interface MagazinesUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "magazines/magazinesList";
}
