/*
 * Wraps a two-argument dialog opener as a no-argument callback that opens the given item, always
 * passing true.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import app.handouts.HandoutsEntity

class OpenItemDialogAction(
    private val openDialog: (HandoutsEntity, Boolean) -> Unit,
    private val item: HandoutsEntity,
) : () -> Unit {
    override fun invoke() = openItemDialog()

    private fun openItemDialog() = openDialog(item, true)
}
