/*
 * Package search v5 endpoint on the package search base, without query.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface PackageSearchUrls {

    String url = EnvironmentManager.INSTANCE.getPackageSearchUrl() + "packages/v5/search";
}
