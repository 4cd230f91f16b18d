package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1
import j0.k0_2
import kotlin.jvm.internal.Lambda
internal class UpdateOpenDialogLambda(val openDialog: k0_2<Boolean>) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    /**
     * Writes the flag exactly as given; both true and false pass straight to openDialog.
     */
    fun update(open: Boolean) {
        openDialog.setValue(open)
    }

    override fun h(open: Boolean): Unit {
        update(open)
        return Unit.a
    }
}
