package app.api.endpoints;

import com.torvador.manager.EnvironmentManager;

public interface PincodeUrls {

    /**
     * Callers replace <pincode>; the CDN base is read once when the interface initializes.
     */
    String url = EnvironmentManager.INSTANCE.getStoreCdnUrl() + "pincodes/<pincode>.json";

    /** The same url, under the name some callers use. */
    String URL = url;
}
