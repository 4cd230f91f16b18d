/*
 * Search endpoint ending in '?', ready for a query string to be appended.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface PackageSearchQueryUrls {

    String url = EnvironmentManager.INSTANCE.getPackageSearchUrl() + "packages/v5/search?";

}
