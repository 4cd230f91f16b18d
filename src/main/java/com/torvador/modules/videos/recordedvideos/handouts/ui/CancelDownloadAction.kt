/*
 * Cancels one handout's download as a no-argument callback: clears its progress in the dialog's
 * view model, cancels the job by downloading id, then shows a cancellation toast.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import app.download.store.FetchDownloadManager
import app.handouts.HandoutsEntity
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType

class CancelDownloadAction(
    private val dialog: HandoutsLandscapeDialog,
    private val item: HandoutsEntity,
) : () -> Unit {
    override fun invoke() = cancelDownload()

    private fun cancelDownload() {
        // Runs before the cancel call, so the progress resets first.
        dialog.viewModel.updateHandoutDownloadingProgress(item.fileId, 0, 0)
        FetchDownloadManager.INSTANCE.cancelDownload(item.downloadingId)
        ToastHelper.showToast(
            dialog.requireContext(), dialog.getString(R.string.downloading_cancelled),
            ToastType.DEFAULT
        )
    }
}
