/*
 * Adapts a Boolean callback into a no-argument click handler that always calls openDialog(false),
 * closing the dialog.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.jvm.internal.Lambda

internal class HandoutsCancelDialogAction(private val openDialog: Function1<Boolean, Unit>) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        dismissDialog()
    }

    fun dismissDialog() {
        openDialog(false)
    }
}
