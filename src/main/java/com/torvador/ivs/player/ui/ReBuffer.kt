/*
 * Checks live latency through the player delegate only when the network is available.
 */
package com.torvador.ivs.player.ui

import app.player.isNetworkAvailable

internal suspend fun reBuffer(activity: ElmeVioActivity) {
    if (isNetworkAvailable(activity)) {
        // The handler gets a Boolean result from the latency check.
        activity.playerDelegate?.checkLiveLatency(ReBufferingChangedHandler(activity))
    }
}
