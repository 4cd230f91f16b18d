/*
 * Handles a tap on one handout row. When offline, a handout whose downloadingProgress is not 100
 * only gets an error toast. Otherwise the row index goes into mRememberObserver, and the dialog's
 * downloadCallback receives the URL, a local file name or null, and the entity.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import com.torvador.app.R

import app.content.sync.EbookFileManager
import app.handouts.HandoutsEntity

import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils

import androidx.compose.runtime.MutableState

internal class ItemClickHandler(
    private val mItem: HandoutsEntity,
    private val mRememberObserver: MutableState<Int>,
    private val index: Int,
    private val dialog: HandoutsDialog
) : Function1<Int, Unit> {
    /**
     * position is not used; the row recorded is the index given at construction.
     */
    override fun invoke(position: Int) {
        onItemClick(position = position)
    }

    private fun onItemClick(position: Int) {
        // A handout at 100 still passes with no network, and when online every progress value
        // passes.
        if (!Utils.hasActiveNetwork() && this@ItemClickHandler.mItem.downloadingProgress != 100) {
            ToastHelper.showToast(
                this@ItemClickHandler.dialog.requireContext(),
                this@ItemClickHandler.dialog.getString(
                    R.string.internet_is_not_connected
                ), ToastType.ERROR
            )
        } else {
            // This is set before the callback check, so the row is marked even when
            // downloadCallback is null.
            this@ItemClickHandler.mRememberObserver.value = this@ItemClickHandler.index
            val fileName =
                EbookFileManager.INSTANCE.buildFileName(
                    this@ItemClickHandler.mItem.channelId,
                    this@ItemClickHandler.mItem.fileId
                )
            val downloadCallback =
                this@ItemClickHandler.dialog.downloadCallback
            if (downloadCallback != null) {
                // A local file name is passed only once the handout is fully downloaded
                downloadCallback.invoke(
                    this@ItemClickHandler.mItem.fileUrl,
                    if (this@ItemClickHandler.mItem.downloadingProgress != 100) null else fileName,
                    this@ItemClickHandler.mItem
                )
            }
        }
    }
}
