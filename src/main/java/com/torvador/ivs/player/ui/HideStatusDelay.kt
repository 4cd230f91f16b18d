/*
 * Clears the ended flag at once, then clears the poll-active and poll-results flags five seconds
 * later.
 */
package com.torvador.ivs.player.ui

import kotlinx.coroutines.delay

internal suspend fun hidePollFlags(activity: ElmeVioActivity) {
    activity.viewModel.isEnded.value = false
    // If the coroutine is cancelled during this wait, both poll flags stay set.
    delay(5000)
    activity.viewModel.isPollActive.value = false
    activity.viewModel.pollResultsShown.value = false
}
