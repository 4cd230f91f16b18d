/*
 * Turns connectivity broadcasts into one of two callbacks that the caller must supply, both
 * non-null, at construction.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChangeReceiver
extends BroadcastReceiver {
    public final Function0<Unit> onNetworkAvailable;
    public final Function0<Unit> onNetworkUnavailable;

    public NetworkChangeReceiver(Function0<Unit> onNetworkAvailable, Function0<Unit> onNetworkUnavailable) {
        Intrinsics.checkNotNullParameter(onNetworkAvailable, "onNetworkAvailable");
        Intrinsics.checkNotNullParameter(onNetworkUnavailable, "onNetworkUnavailable");
        this.onNetworkAvailable = onNetworkAvailable;
        this.onNetworkUnavailable = onNetworkUnavailable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // The intent's contents are not read. Each broadcast re-checks availability through the
        // context, so exactly one callback runs per broadcast, and the same one can run for
        // several broadcasts in a row.
        if (NetworkUtilKtKt.isNetworkAvailable(context)) {
            this.onNetworkAvailable.invoke();
        } else {
            this.onNetworkUnavailable.invoke();
        }
    }
}
