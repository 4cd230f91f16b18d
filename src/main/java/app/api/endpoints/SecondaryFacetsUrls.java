/*
 * Secondary facets endpoint, built from the package search base URL.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface SecondaryFacetsUrls {

    String url = EnvironmentManager.INSTANCE.getPackageSearchUrl() + "packages/secondaryFacets";
}
