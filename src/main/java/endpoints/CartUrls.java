package endpoints;

import com.torvador.manager.EnvironmentManager;

public interface CartUrls {

    /**
     * The cart and the cart-delete endpoints (APIInterface's "cart" and "deletecart").
     */
    String url = EnvironmentManager.INSTANCE.getStoreAltUrl() + "cart";

    String deleteUrl = EnvironmentManager.INSTANCE.getStoreAltUrl() + "deletecart";
}
