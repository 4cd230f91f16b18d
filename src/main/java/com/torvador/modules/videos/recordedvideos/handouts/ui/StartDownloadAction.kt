/*
 * Starts one handout's download as a no-argument callback: with no active network it shows an
 * error toast and stops; otherwise it enqueues the file URL into a local ebook file named from the
 * channel and file ids, then updates progress in the view model.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import app.content.sync.EbookFileManager
import app.download.store.FetchDownloadManager
import app.handouts.HandoutsEntity
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils

class StartDownloadAction(
    private val dialog: HandoutsLandscapeDialog,
    private val item: HandoutsEntity,
) : () -> Unit {
    override fun invoke() = startDownload()

    private fun startDownload() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.showToast(
                dialog.requireContext(), dialog.getString(R.string.internet_is_not_connected),
                ToastType.ERROR
            )
            // When offline, nothing is enqueued and progress stays unchanged.
            return
        }

        val fileName = EbookFileManager.INSTANCE.buildFileName(item.channelId, item.fileId)
        FetchDownloadManager.enqueueDownload(
            item.fileUrl,
            EbookFileManager.getEbookFile(fileName, true).absolutePath,
            item.channelId.hashCode(),
            item.fileId,
            item.fileName + "_handouts",
        )
        // Progress is set to 1, 0 only after the enqueue call returns.
        dialog.viewModel.updateHandoutDownloadingProgress(item.fileId, 1, 0)
    }
}
