/*
 * Receives a JSONObject with an error string, plus the inherited PaymentCallback methods.
 */
package payment.callback;

import org.json.JSONObject;

public interface JsonCallback extends PaymentCallback {
    void onJsonLoaded(JSONObject jsonObject, String error);
}
