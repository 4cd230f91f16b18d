/*
 * Callback delivering loaded toppers together with the request parameters and an int response
 * type.
 */
package storefront;

import com.torvador.modules.storefront.testanalysis.model.Topper;

import com.google.gson.JsonObject;

import java.util.List;

public interface ToppersListener {
    void onToppersLoaded(JsonObject requestParams, int topperResponseType, List<Topper> list);
}
