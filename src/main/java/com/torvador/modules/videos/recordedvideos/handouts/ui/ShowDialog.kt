package com.torvador.modules.videos.recordedvideos.handouts.ui

import app.handouts.HandoutsEntity

/**
 * Binds one entity to a callback, and invoke always calls openDialog(mItem, true), so it only ever
 * asks to open.
 */
internal class ShowDialog(
    private val openDialog: (HandoutsEntity, Boolean) -> Unit,
    private val mItem: HandoutsEntity
) : Function0<Unit> {
    override fun invoke() {
        showDialog()
    }

    private fun showDialog() {
        openDialog(mItem, true)
    }
}
