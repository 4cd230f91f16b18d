/*
 * Orders v1 endpoint, derived from the environment's store alt base URL.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface OrderUrls {

    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "api/v1/orders";
}
