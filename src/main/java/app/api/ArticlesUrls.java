/*
 * Article list endpoint, built on the API base URL at initialization.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface ArticlesUrls {
    String url = EnvironmentManager.INSTANCE.getApiBaseUrl() + "articles/list";
}
