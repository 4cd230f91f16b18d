/*
 * Click handler for the delete button. It first closes the dialog with openDialog(false), then,
 * only when item is non-null, passes zeros to the view model's progress update for the item's
 * fileId, cancels its download by downloadingId through FetchDownloadManager and shows a toast.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import app.download.store.FetchDownloadManager
import app.handouts.HandoutsEntity
import kotlin.jvm.internal.Lambda

internal class HandoutsConfirmDeleteAction(
    private val openDialog: Function1<Boolean, Unit>,
    private val item: HandoutsEntity?,
    private val dialog: HandoutsLandscapeDialog
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        confirmDelete()
    }

    fun confirmDelete() {
        openDialog(false)
        item?.let {
            val viewModel = dialog.viewModel
            viewModel.updateHandoutDownloadingProgress(it.fileId, 0, 0)
            FetchDownloadManager.INSTANCE.cancelDownload(it.downloadingId)
            ToastHelper.show(dialog.requireContext(), dialog.getString(R.string.successfully_post_deleted), ToastType.ERROR)
        }
    }
}
