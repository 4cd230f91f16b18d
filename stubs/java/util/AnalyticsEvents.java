package util;

import android.content.Context;

import app.payu.util.PayuUtils;

/** Stand-in for the PayU UPI SDK (not served by any registry here): its analytics event builder; the same JSON event as the other PayU stand-ins. */
public final class AnalyticsEvents {
    private AnalyticsEvents() {
    }

    public static String build(Context context, String key, String value, String txnId, String mode) {
        return PayuUtils.buildPostEventPayload(context, key, value, txnId, mode);
    }
}
