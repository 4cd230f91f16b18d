/*
 * Shows the player screen and starts playback of the view model's stream URL through the player
 * delegate.
 */
package com.torvador.ivs.player.ui

internal suspend fun startStreamingPlayback(activity: ElmeVioActivity) {
    activity.checkReadyToRender()
    activity.binding.viewFlipper.displayedChild = 1

    // The listener is attached before the view is configured and the stream loads. If the delegate
    // is null, this gets null and the calls below are skipped.
    activity.viewModel.attachPlayerListener(activity.playerDelegate?.playerView)

    activity.playerDelegate?.configureView()

    activity.playerDelegate?.loadStream(activity.viewModel.streamUrl)
}
