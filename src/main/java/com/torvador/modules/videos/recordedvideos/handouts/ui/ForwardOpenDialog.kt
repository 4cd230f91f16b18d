/*
 * Wraps a Boolean callback as its own Function1, and each invoke passes isOpen unchanged to
 * openDialog.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

internal class ForwardOpenDialog(private val openDialog: Function1<Boolean, Unit>) :
    Function1<Boolean, Unit> {
    override fun invoke(isOpen: Boolean) {
        forwardOpenDialog(isOpen = isOpen)
    }

    private fun forwardOpenDialog(isOpen: Boolean) {
        openDialog(isOpen)
    }
}
