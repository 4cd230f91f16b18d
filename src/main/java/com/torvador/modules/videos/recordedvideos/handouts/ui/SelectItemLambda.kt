/*
 * Two-argument handler that stores the chosen handout and the open flag in two MutableState
 * holders, so composables reading them recompose with the new selection and dialog visibility.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import app.handouts.HandoutsEntity
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

internal class SelectItemLambda(
    val mItem: MutableState<HandoutsEntity>,
    val openDialog: MutableState<Boolean>
) : Lambda<Unit>(2), Function2<HandoutsEntity, Boolean, Unit> {

    fun select(item: HandoutsEntity, open: Boolean) {
        mItem.value = item
        openDialog.value = open
    }

    override fun invoke(item: HandoutsEntity, open: Boolean) {
        select(item, open)
    }
}
