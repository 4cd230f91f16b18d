/*
 * The url constant is getYtTimelineSearchUrl from EnvironmentManager, read once and used
 * unchanged.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface ApiRootUrls {
    String url = EnvironmentManager.INSTANCE.getYtTimelineSearchUrl();
}
