package com.torvador.modules.videos.recordedvideos.handouts.ui

import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import kotlinx.coroutines.delay

/**
 * Waits briefly, shows a network-aware error toast and dismisses the dialog
 * if it is still attached.
 */
private suspend fun HandoutsLandscapeDialog.showLoadFailure() {
    // If the coroutine is cancelled during this delay, no toast is shown and nothing is dismissed.
    delay(20)

    if (!Utils.hasActiveNetwork()) {
        ToastHelper.showToast(
            requireContext(), getString(R.string.internet_is_not_connected),
            ToastType.ERROR
        )
    } else {
        ToastHelper.showToast(
            requireContext(), getString(R.string.something_went_wrong),
            ToastType.ERROR
        )
    }

    // Dismissal is skipped once detached; the state-loss variant still works after state is saved.
    if (activity != null && isAdded) dismissAllowingStateLoss()
}
