/*
 * Shows the ended state for ten seconds, then clears it together with the poll-active flag.
 */
package com.torvador.ivs.player.ui

import kotlinx.coroutines.delay

internal suspend fun hideEndedFlags(activity: ElmeVioActivity) {
    activity.viewModel.isEnded.value = true
    delay(10000)
    activity.viewModel.isEnded.value = false
    activity.viewModel.isPollActive.value = false
}
