package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import t20.a_2
internal class DismissDialogLambda(val openDialog: Function1<in Boolean, Unit>) : Lambda<Unit>(0), a_2<Unit> {

    /**
     * Always passes false, so cancelling changes no handout state.
     */
    fun dismiss() {
        openDialog.h(false)
    }

    override fun invoke(): Unit {
        dismiss()
        return Unit.a
    }
}
