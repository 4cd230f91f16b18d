package app.analytics;

import android.app.Application;
import android.content.Context;

import com.moengage.core.MoEngage;
import com.moengage.push.amp.plus.MiPushHelper;
import com.xiaomi.channel.commonutils.android.Region;


import pushchannels.NotificationChannels;

public final class PushInitializer {
    public static final PushInitializer instance = new PushInitializer();
    public final void initMoEngage(Application context) {
        MoEngage.initialiseDefaultInstance(new MoEngage.Builder(context, "YOUR_MOENGAGE_APP_ID").build());

        NotificationChannels.createChannels(context);
    }
    public final void initMiPush(Context context) {
        MiPushHelper.INSTANCE.initialise(context, "YOUR_MI_APP_KEY", "YOUR_MI_APP_ID", Region.Global);
    }
}
