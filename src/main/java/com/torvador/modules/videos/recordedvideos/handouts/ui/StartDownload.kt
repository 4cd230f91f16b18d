/*
 * Starts one handout's download when invoked. With no active network it shows an error toast and
 * changes nothing. Otherwise it enqueues the file URL with a target path built from the channel
 * and file ids, then records status 1 and progress 0 for the entity in the view model.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import com.torvador.app.R

import app.content.sync.EbookFileManager
import app.download.store.FetchDownloadManager
import app.handouts.HandoutsEntity

import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils

internal class StartDownload(
    private val dialog: HandoutsDialog,
    private val mItem: HandoutsEntity
) : Function0<Unit> {
    override fun invoke() {
        startDownload()
    }

    private fun startDownload() {
        if (!Utils.hasActiveNetwork()) {
            ToastHelper.showToast(
                dialog.requireContext(),
                dialog.getString(
                    R.string.internet_is_not_connected
                ), ToastType.ERROR
            )
        } else {
            val fileName =
                EbookFileManager.INSTANCE.buildFileName(
                    this@StartDownload.mItem.channelId,
                    this@StartDownload.mItem.fileId
                )
            // The last argument is the entity's fileName with _handouts appended, so notes becomes
            // notes_handouts.
            FetchDownloadManager.enqueueDownload(
                this@StartDownload.mItem.fileUrl,
                EbookFileManager.getEbookFile(
                    fileName, true
                )
                    .absolutePath,
                this@StartDownload.mItem.channelId.hashCode(),
                this@StartDownload.mItem.fileId,
                this@StartDownload.mItem.fileName + "_handouts"
            )
            // This is reached only after enqueueing, and CancelDownload makes the same call with
            // 0, 0.
            this@StartDownload.dialog.handoutsViewModel.updateHandoutDownloadingProgress(
                this@StartDownload.mItem.fileId,
                1,
                0
            )
        }
    }
}
