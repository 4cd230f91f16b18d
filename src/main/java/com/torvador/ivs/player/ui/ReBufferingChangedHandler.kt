/*
 * Reacts to a latency-check result by fetching the streaming data again when the result is true.
 */
package com.torvador.ivs.player.ui

internal class ReBufferingChangedHandler(private val activity: ElmeVioActivity) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Streaming data must already be present, so an initial load is never started here.
        if (value && activity.streamingData != null) {
            activity.fetchStreamingData()
        }
    }
}
