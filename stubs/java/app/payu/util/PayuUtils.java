package app.payu.util;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the PayU SDK's helpers (not served by any registry here): an analytics event as JSON text. */
public final class PayuUtils {
    private PayuUtils() {
    }

    public static String buildPostEventPayload(Context context, String key, String value, String txnId, String mode) {
        JSONObject event = new JSONObject();
        try {
            event.put("package_name", context.getPackageName()).put("key", key).put("value", value)
                    .put("txnid", txnId).put("mode", mode);
        } catch (JSONException ignored) {
        }
        return event.toString();
    }
}
