/*
 * Marks the timer as not running in the view model.
 */
package com.torvador.ivs.player.ui

internal suspend fun resetTimerState(activity: ElmeVioActivity) {
    activity.viewModel.setTimerRunning(false)
}
