package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.Unit
import app.handouts.HandoutsEntity
import j0.k0_2
import kotlin.jvm.internal.Lambda
import t20.p_2

internal class SelectItemLambda(
    val mItem: k0_2<HandoutsEntity>,
    val openDialog: k0_2<Boolean>
) : Lambda<Unit>(2), p_2<HandoutsEntity, Boolean, Unit> {

    /**
     * Stores the item before the flag, so anything reacting to open already finds the chosen item.
     */
    fun select(item: HandoutsEntity, open: Boolean) {
        mItem.setValue(item)
        openDialog.setValue(open)
    }

    override fun s0(item: HandoutsEntity, open: Boolean): Unit {
        select(item, open)
        return Unit.a
    }
}
