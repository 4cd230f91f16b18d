/*
 * Click handler for the delete button. It closes the dialog first, whatever the item is. Then,
 * only when an item was captured, it sets that item's stored download progress to zero, cancels
 * its download by downloadingId, and shows a toast.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import com.torvador.app.R
import com.torvador.utils.ToastType
import com.torvador.utils.ToastUtils
import app.download.store.FetchDownloadManager
import app.handouts.HandoutsEntity
import kotlin.jvm.internal.Lambda
internal class DeleteItemLambda(
    val openDialog: Function1<in Boolean, Unit>,
    val mItem: HandoutsEntity?,
    val dialog: HandoutsDialog
) : Lambda<Unit>(0), Function0<Unit> {

    // Closes the dialog, resets the handout's download state and cancels its download.
    fun deleteItem() {
        openDialog.invoke(false)
        val item = mItem
        if (item != null) {
            val handoutsDialog = dialog
            // Zero is the progress value that HandoutsItemRowContent treats as not downloaded, so
            // the row shows the download icon for it.
            handoutsDialog.handoutsViewModel.updateHandoutDownloadingProgress(item.fileId, 0, 0)
            FetchDownloadManager.INSTANCE.cancelDownload(item.downloadingId)
            ToastUtils.showToast(handoutsDialog.requireContext(), handoutsDialog.getString(R.string.successfully_post_deleted),
                    ToastType.ERROR)
        }
    }

    override fun invoke(): Unit {
        deleteItem()
    }
}
