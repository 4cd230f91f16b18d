package com.torvador.ivs.player.ui

import kotlinx.coroutines.delay

internal suspend fun hidePollFlags(activity: ElmeVioActivity) {
    // The ended flag clears at once; the poll and result dialogs clear 5 seconds later.
    activity.viewModel.showEndedDialog.value = false
    delay(5000)
    activity.viewModel.showPollDialog.value = false
    activity.viewModel.showResultDialog.value = false
}
