/*
 * Latest app config endpoint, built on the extra API URL when the interface initializes.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface AppConfigUrls {
    String url = EnvironmentManager.INSTANCE.getExtraApiUrl() + "appConfig/latest";
}
