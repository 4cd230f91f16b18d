package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface OrderV3Urls {

    /**
     * Fixed when the interface initializes; the base URL must end with a slash.
     */
    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "api/v3/orders";

    /** The same url, under the name some callers use. */
    String URL = url;
}
