/*
 * Packages endpoint prefix, built on the store URL at initialization.
 */
package app.api;

import com.torvador.manager.EnvironmentManager;

public interface PackagesUrls {
    String url = EnvironmentManager.INSTANCE.getStoreUrl() + "api/v2/packages/";
}
