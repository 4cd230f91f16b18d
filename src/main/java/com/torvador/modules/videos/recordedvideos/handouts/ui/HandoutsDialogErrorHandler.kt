/*
 * Shows an error toast, naming lost connectivity or a generic failure, then dismisses the handouts
 * dialog while it is still attached.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import kotlinx.coroutines.delay

class HandoutsDialogErrorHandler(private val dialog: HandoutsDialog) {
    suspend fun showErrorAndDismiss() {
        delay(20)
        if (!Utils.hasActiveNetwork())
            ToastHelper.showToast(
                dialog.requireContext(),
                dialog.getString(R.string.internet_is_not_connected),
                ToastType.ERROR
            )
        else
            ToastHelper.showToast(
                dialog.requireContext(),
                dialog.getString(R.string.something_went_wrong),
                ToastType.ERROR
            )

        val activity = dialog.activity
        // Skips dismissal once the dialog is detached from its activity, so there is nothing to
        // close.
        if (activity == null || !dialog.isAdded) return

        // Allowing state loss avoids an exception if the host already saved its state.
        dialog.dismissAllowingStateLoss()
    }
}
