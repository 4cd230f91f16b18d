/*
 * Click handler that only passes false to openDialog, and keeps no other state.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.jvm.internal.Lambda
internal class DismissDialogLambda(val openDialog: Function1<in Boolean, Unit>) : Lambda<Unit>(0), Function0<Unit> {

    fun dismiss() {
        openDialog.invoke(false)
    }

    override fun invoke(): Unit {
        dismiss()
    }
}
