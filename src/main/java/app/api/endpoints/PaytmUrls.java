/*
 * Paytm Android response handler path on the store alt base URL.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface PaytmUrls {

    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "paytm/handleAndroidResponse";
}
