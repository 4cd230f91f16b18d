package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import h20.m_2;

import t20.a_2;

import u20.p_2;

import app.network.d_2;

/**
 * Every broadcast runs exactly one callback, chosen by the connectivity check at receive time. The
 * intent's extras are not read.
 */
public final class NetworkChangeReceiver
extends BroadcastReceiver {
    public final a_2<m_2> onNetworkAvailable;
    public final a_2<m_2> onNetworkUnavailable;

    public NetworkChangeReceiver(a_2<m_2> onNetworkAvailable, a_2<m_2> onNetworkUnavailable) {
        p_2.f(onNetworkAvailable, "onNetworkAvailable");
        p_2.f(onNetworkUnavailable, "onNetworkUnavailable");
        this.onNetworkAvailable = onNetworkAvailable;
        this.onNetworkUnavailable = onNetworkUnavailable;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        p_2.f(context, "context");
        p_2.f(intent, "intent");
        if (d_2.a(context)) {
            this.onNetworkAvailable.invoke();
        } else {
            this.onNetworkUnavailable.invoke();
        }
    }
}
