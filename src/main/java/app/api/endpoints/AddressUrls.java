package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface AddressUrls {

    /**
     * Read once when the interface initializes, so the base URL must already end with a slash.
     */
    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "api/v1/addresses";

    /** The same url, under the name some callers use. */
    String URL = url;
}
