/*
 * Packages v3 prefix on the store front base, ending in a slash.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface PackageUrls {

    /**
     * Callers append a path segment directly, since the prefix already ends in a slash.
     */
    String url = EnvironmentManager.INSTANCE.getStoreFrontUrl() + "api/v3/packages/";

}
