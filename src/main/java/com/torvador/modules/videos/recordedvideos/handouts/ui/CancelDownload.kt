/*
 * Cancels one handout's download when invoked. It resets the entity's stored progress through the
 * dialog's view model, cancels the transfer by the entity's downloadingId and confirms with a
 * default toast.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import com.torvador.app.R

import app.download.store.FetchDownloadManager
import app.handouts.HandoutsEntity

import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType

internal class CancelDownload(
    private val dialog: HandoutsDialog,
    private val mItem: HandoutsEntity
) : Function0<Unit> {
    override fun invoke() {
        cancelDownload()
    }

    private fun cancelDownload() {
        // The stored status returns to 0, 0 before FetchDownloadManager is asked to cancel
        // downloadingId, and the cancelled toast follows both steps.
        dialog.handoutsViewModel.updateHandoutDownloadingProgress(
            mItem.fileId,
            0,
            0
        )
        // Cancellation is keyed by downloadingId, while the view-model reset above uses fileId.
        FetchDownloadManager.INSTANCE.cancelDownload(this@CancelDownload.mItem.downloadingId)
        ToastHelper.showToast(
            dialog.requireContext(),
            dialog.getString(
                R.string.downloading_cancelled
            ), ToastType.DEFAULT
        )
    }
}
