package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface TopSellingUrls {

    /**
     * Callers append the course value; the base URL is fixed at class initialization.
     */
    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "api/v1/packages/topSellingPackages?course=";

    /** The same url, under the name some callers use. */
    String URL = url;
}
