package com.torvador.ivs.player.ui

import kotlinx.coroutines.delay

internal suspend fun hideEndedFlags(activity: ElmeVioActivity) {
    // The ended dialog stays up for 10 seconds, then both flags are cleared.
    activity.viewModel.showEndedDialog.value = true
    delay(10000)
    activity.viewModel.showEndedDialog.value = false
    activity.viewModel.showPollDialog.value = false
}
