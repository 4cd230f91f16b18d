package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import t20.a_2;

import kotlin.jvm.internal.Intrinsics;

import app.network.d_2;

/**
 * Every broadcast runs exactly one callback, chosen by the connectivity check at receive time. The
 * intent's extras are not read.
 */
public final class NetworkChangeReceiver
extends BroadcastReceiver {
    public final a_2<Unit> onNetworkAvailable;
    public final a_2<Unit> onNetworkUnavailable;

    public NetworkChangeReceiver(a_2<Unit> onNetworkAvailable, a_2<Unit> onNetworkUnavailable) {
        Intrinsics.checkNotNullParameter(onNetworkAvailable, "onNetworkAvailable");
        Intrinsics.checkNotNullParameter(onNetworkUnavailable, "onNetworkUnavailable");
        this.onNetworkAvailable = onNetworkAvailable;
        this.onNetworkUnavailable = onNetworkUnavailable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (d_2.a(context)) {
            this.onNetworkAvailable.invoke();
        } else {
            this.onNetworkUnavailable.invoke();
        }
    }
}
