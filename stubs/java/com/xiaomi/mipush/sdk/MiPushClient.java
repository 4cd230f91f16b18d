// Stand-in for the Xiaomi Mi Push SDK (com.xiaomi.mipush), which no registry here serves: only the
// members the app calls. There is no Mi push service on this machine, so no token ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.android.Region;

public final class MiPushClient {
    private static volatile Region region = Region.Global;
    private static volatile String appId;

    private MiPushClient() {
    }

    public static void setRegion(Region newRegion) {
        region = newRegion;
    }

    /** Remembers the app id; with no push service here, no register result is ever delivered. */
    public static void registerPush(Context context, String newAppId, String appKey) {
        appId = newAppId;
    }

    public static String getAppRegion(Context context) {
        return region.name();
    }
}
