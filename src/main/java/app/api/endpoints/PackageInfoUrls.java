package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface PackageInfoUrls {

    /**
     * Callers append the package id; the base is read once at class load.
     */
    String url = EnvironmentManager.INSTANCE.getPackageSearchUrl() + "v5/packages/info?packageId=";

    /** The same url, under the name some callers use. */
    String URL = url;
}
