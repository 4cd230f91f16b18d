package app.helper;

import android.content.Context;

import com.moengage.core.analytics.MoEAnalyticsHelper;

/**
 * The analytics side of sign-out: the user identity the app gave the analytics SDK at login is
 * cleared, so later events are no longer tied to the signed-out user.
 */
public final class AnalyticsHelper {
    public static final AnalyticsHelper INSTANCE = new AnalyticsHelper();

    private AnalyticsHelper() {
    }

    public void reset(Context context) {
        MoEAnalyticsHelper.INSTANCE.setUniqueId(context, null);
        MoEAnalyticsHelper.INSTANCE.setEmailId(context, null);
    }
}
