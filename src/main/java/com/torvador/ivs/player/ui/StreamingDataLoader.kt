/*
 * Runs the activity's render check, then shows the view flipper's second child (index 1).
 */
package com.torvador.ivs.player.ui

internal suspend fun showStreamingData(activity: ElmeVioActivity) {
    activity.checkReadyToRender()
    activity.binding.viewFlipper.displayedChild = 1
}
