/*
 * Package suggestion v3 endpoint, built on the package search base URL.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface PackageSuggestionUrls {

    String url = EnvironmentManager.INSTANCE.getPackageSearchUrl() + "packages/v3/suggestion";

}
