package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.jvm.functions.Function0
import kotlin.Unit
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ButtonKt
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torvador.app.R
import f2.h_2
import h0.c_2
import app.handouts.HandoutsEntity
import j0.g_2
import kotlin.jvm.internal.Lambda
import t20.p_2
import u0.e_2

/** Content of the confirmation bar: a cancel button and a delete button. */
class BottomBarButtonsContent(
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: Function0<Unit>,
    val openDialog: Function1<in Boolean, Unit>,
    val dirty: Int,
    val mItem: HandoutsEntity?,
    val dialog: HandoutsDialog
) : Lambda<Unit>(2), p_2<g_2, Int, Unit> {

    /**
     * Draws a cancel button and a delete button side by side, each 40 dp high with 6 dp corners.
     */
    fun content(composer: g_2, changedFlags: Int) {
        // The outer skip needs (changedFlags and 0xb) to equal exactly 2, as in the row content.
        val unchangedFlag = 2
        // Skip when nothing changed and the composer allows skipping.
        if (((changedFlags and 0xb) xor 2) == 0 && composer.i()) {
            composer.I()
        } else {
            // Taken before the buttons are composed so the final comparison can detect a helper
            // change.
            val helpersHashCode = scope.b()
            scope.c()
            val layoutScope = scope
            // Same packing as the row: changed 0x300 gives 0x68, with 8 always set.
            val scopeFlags = ((changed shr 3) and 0x70) or 8
            if (((if ((scopeFlags and 0xe) == 0) scopeFlags or (if (composer.P(layoutScope)) 4 else unchangedFlag) else scopeFlags) and 0x5b) == 18 && composer.i()) {
                composer.I()
            } else {
                val refs = layoutScope.f()
                val cancelButton = refs.a()
                val downloadButton = refs.b()
                val cornerRadius = 6f
                val cancelShape = e0.g_2.e(h_2.g(cornerRadius))
                val modifier = e_2.j0_3
                val buttonHeight = 40f
                val cancelSize = SizeKt.o(modifier, h_2.g(buttonHeight))
                composer.z(1157296644)
                // The cancel button's constraints capture downloadButton, so that ref decides
                // whether they are rebuilt.
                val cancelConstraintsChanged = composer.P(downloadButton)
                var cancelConstraints = composer.A()
                if (cancelConstraintsChanged || cancelConstraints == g_2.a.a()) {
                    cancelConstraints = ConstrainDownloadButtonLambda(downloadButton)
                    composer.t(cancelConstraints)
                }
                composer.O()
                val cancelModifier = layoutScope.d(cancelSize, cancelButton, cancelConstraints as Function1<ConstrainScope, Unit>)
                // Cancel gets 18 dp start and 8 dp end, delete gets 8 dp start and 18 dp end,
                // leaving a 16 dp gap between them.
                val outerPadding = 18f
                val outerPaddingDp = h_2.g(outerPadding)
                val innerPadding = 8f
                val cancelPadded = PaddingKt.m(cancelModifier, outerPaddingDp, 0f, h_2.g(innerPadding), 0f, 10, null)
                val buttonDefaults = c_2.a
                val cancelColors = buttonDefaults.a(r1.b_2.a(R.color.btn_bg_grey, composer, 0), 0L, 0L, 0L, composer, 32768, 14)
                composer.z(1157296644)
                // The dismiss action is cached per openDialog, so a new callback yields a new
                // action.
                val dismissChanged = composer.P(openDialog)
                var dismissAction = composer.A()
                if (dismissChanged || dismissAction == g_2.a.a()) {
                    dismissAction = DismissDialogLambda(openDialog)
                    composer.t(dismissAction)
                }
                composer.O()
                val onCancel = dismissAction as Function0<Unit>
                val singletons = `ComposableSingletons$HandoutsDialogKt`.a
                ButtonKt.a(onCancel, cancelPadded, false, null, null, cancelShape, null, cancelColors, null, singletons.c(), composer, 805306368, 348)
                val deleteShape = e0.g_2.e(h_2.g(cornerRadius))
                val deleteSize = SizeKt.o(modifier, h_2.g(buttonHeight))
                composer.z(1157296644)
                val deleteConstraintsChanged = composer.P(cancelButton)
                var deleteConstraints = composer.A()
                if (deleteConstraintsChanged || deleteConstraints == g_2.a.a()) {
                    deleteConstraints = ConstrainCancelButtonLambda(cancelButton)
                    composer.t(deleteConstraints)
                }
                composer.O()
                val deleteModifier = PaddingKt.m(layoutScope.d(deleteSize, downloadButton, deleteConstraints as Function1<ConstrainScope, Unit>), h_2.g(innerPadding), 0f, h_2.g(outerPadding), 0f, 10, null)
                val deleteColors = buttonDefaults.a(r1.b_2.a(R.color.dark_red, composer, 0), 0L, 0L, 0L, composer, 32768, 14)
                // Unlike the dismiss action, this is created anew on every composition and
                // captures the current mItem, which may be null.
                ButtonKt.a(DeleteItemLambda(openDialog, mItem, dialog), deleteModifier,
                        false, null, null, deleteShape, null, deleteColors, null, singletons.d(), composer, 805306368, 348)
            }
            // Let the layout re-measure when its helpers changed during composition.
            if (scope.b() != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }

    override fun s0(composer: g_2, changedFlags: Int): Unit {
        content(composer, changedFlags)
        return Unit.a
    }
}
