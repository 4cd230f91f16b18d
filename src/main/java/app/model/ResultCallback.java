/*
 * Callback handing back an item id with a Gson JSON object as its payload.
 */
package app.model;

import com.google.gson.JsonObject;

public interface ResultCallback {
    void onResult(String itemId, JsonObject payload);
}
