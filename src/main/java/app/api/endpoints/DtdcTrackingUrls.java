/*
 * Tracking endpoint ending in orderId=, so callers append the order id.
 */
package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface DtdcTrackingUrls {

    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "api/v1/orders/dtdctracking?orderId=";
}
