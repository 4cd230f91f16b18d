package com.torvador.ivs.player.ui

import app.player.NetworkUtils

internal suspend fun reBuffer(activity: ElmeVioActivity) {
    // The latency check is skipped while offline or when there is no player delegate.
    if (NetworkUtils.isNetworkAvailable(activity)) {
        activity.playerDelegate?.checkLiveLatency(ReBufferingChangedHandler(activity))
    }
}
