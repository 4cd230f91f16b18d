/*
 * Boolean handler that writes its argument straight into the openDialog state. It has the
 * Function1<Boolean, Unit> shape that BottomBarButtonsContent takes.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda
internal class UpdateOpenDialogLambda(val openDialog: MutableState<Boolean>) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    fun update(open: Boolean) {
        openDialog.value = open
    }

    override fun invoke(open: Boolean) {
        update(open)
    }
}
