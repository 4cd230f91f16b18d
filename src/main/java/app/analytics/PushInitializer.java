/*
 * Starts two push services: initMoEngage sets up the default MoEngage instance and then has the
 * main app create its notification channels, and initMiPush registers MiPush for the global
 * region.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import com.moengage.core.MoEngage;
import com.moengage.push.amp.plus.MiPushHelper;
import com.xiaomi.channel.commonutils.android.Region;
import com.torvador.app.MainApp;

public final class PushInitializer {
    public static final PushInitializer instance = new PushInitializer();
    public final void initMoEngage(Application context) {
        MoEngage.initialiseDefaultInstance(new MoEngage.Builder(context, "YOUR_MOENGAGE_APP_ID").build());

        // Channels are created after the SDK instance is set up within the same call.
        MainApp.getInstance().createNotificationChannels();
    }
    public final void initMiPush(Context context) {
        MiPushHelper.INSTANCE.initialiseMiPush(context, "YOUR_MI_APP_KEY", "YOUR_MI_APP_ID", Region.Global);
    }
}
