package app.analytics;

import android.app.Application;
import android.content.Context;

import com.moengage.core.MoEngage;
import com.moengage.push.amp.plus.MiPushHelper;
import com.xiaomi.channel.commonutils.android.Region;

import pushconfig.ChannelConfig;
import pushconfig.InAppConfig;
import pushconfig.ManagerConfig;
import pushconfig.RetryConfig;

import pushsdk.SdkConfigBuilder;
import pushchannels.NotificationChannels;

public final class PushInitializer {
    public static final PushInitializer instance = new PushInitializer();
    public final void initMoEngage(Application context) {
        MoEngage.b.b(new SdkConfigBuilder(context, "YOUR_MOENGAGE_APP_ID", new ChannelConfig(com.torvador.app.R.drawable.ic_stat_notification, com.torvador.app.R.drawable.ic_app_launcher_icon, com.torvador.app.R.color.colorPrimary, true, true, true), new ManagerConfig(true), null, new InAppConfig(true), null, 0L, null, new RetryConfig(5, false), null, null, null, null, null, false, null, 130512, null).build());

        NotificationChannels.createChannels(context);
    }
    public final void initMiPush(Context context) {
        MiPushHelper.a.d(context, "YOUR_MI_APP_KEY", "YOUR_MI_APP_ID", Region.Global);
    }
}
