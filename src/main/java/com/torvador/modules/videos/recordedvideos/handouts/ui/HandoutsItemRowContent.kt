package com.torvador.modules.videos.recordedvideos.handouts.ui

import kotlin.jvm.functions.Function0
import kotlin.Unit
import kotlin.jvm.functions.Function1
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.text.ClickableTextKt
import androidx.compose.material.DividerKt
import androidx.compose.ui.graphics.painter.Painter
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torvador.app.R
import e2.e_2
import f2.h_2
import f2.s_2
import app.handouts.HandoutsEntity
import j0.g_2
import j0.k0_2
import kotlin.jvm.internal.Lambda
import t1.a0_2
import t20.p_2

/** Row content for one handout: file name, handout icon, action icon and divider. */
class HandoutsItemRowContent(
    val scope: ConstraintLayoutScope,
    val changed: Int,
    val onHelpersChanged: Function0<Unit>,
    val mItem: HandoutsEntity,
    val dialog: HandoutsDialog,
    val mRememberObserver: k0_2<*>,
    val index: Int,
    val openDialog: p_2<*, *, *>
) : Lambda<Unit>(2), p_2<g_2, Int, Unit> {

    /**
     * Composes one handout row; the action icon and the optional progress indicator depend on the
     * item's download progress.
     */
    fun content(composer: g_2, changedFlags: Int) {
        // The outer skip needs (changedFlags and 0xb) to equal exactly 2: changedFlags 2 or 6 can
        // skip, 3 cannot.
        val unchangedFlag = 2
        // Skip when nothing changed and the composer allows skipping.
        if (((changedFlags and 0xb) xor 2) == 0 && composer.i()) {
            composer.I()
        } else {
            // Taken before the children are composed, so the check at the end can tell whether
            // composing them changed the helpers.
            val helpersHashCode = scope.b()
            scope.c()
            val layoutScope = scope
            // Keeps bits 0x70 of changed shifted down by 3 and always sets 8, e.g. changed 0x300
            // gives 0x60 or 8 = 0x68.
            val scopeFlags = ((changed shr 3) and 0x70) or 8
            if (((if ((scopeFlags and 0xe) == 0) scopeFlags or (if (composer.P(layoutScope)) 4 else unchangedFlag) else scopeFlags) and 0x5b) == 18 && composer.i()) {
                composer.I()
            } else {
                val refs = layoutScope.f()
                val textRef = refs.a()
                val actionRef = refs.b()
                val iconRef = refs.c()
                val dividerRef = refs.d()
                val progressRef = refs.e()
                val fileName = t1.b_2(mItem.fileName, null, null, 6, null)
                val textStyle = a0_2(r1.b_2.a(R.color.adda_black, composer, 0), s_2.d(14), null, null,
                        null, null, null, 0L, null, null, null, 0L, null, null, e_2.g(e_2.b.d()), null, 0L, null,
                        245756, null)
                val modifier = u0.e_2.j0_3
                val textModifier = PaddingKt.m(modifier, 0f, 0f, h_2.g(18f), 0f, 11, null)
                composer.z(511388516)
                // The text constraints are kept across recompositions and rebuilt only when
                // iconRef or actionRef differs or the stored slot equals g_2.a.a().
                val textConstraintsChanged = composer.P(iconRef) or composer.P(actionRef)
                var textConstraints = composer.A()
                if (textConstraintsChanged || textConstraints == g_2.a.a()) {
                    textConstraints = `HandoutsDialog$HandoutsItems$1$1$1$1`(iconRef, actionRef)
                    composer.t(textConstraints)
                }
                composer.O()
                ClickableTextKt.a(fileName, layoutScope.d(textModifier, textRef, textConstraints as Function1<ConstrainScope, Unit>), textStyle, false, 0, 0, null,
                        `HandoutsDialog$HandoutsItems$1$1$2`(mItem, mRememberObserver,
                        index, dialog), composer, 0, 120)
                val painter: Painter = r1.e_2.c(R.drawable.ic_handout_icon, composer, 0)
                // Shared by the icon start, action end, progress end and divider start/end
                // paddings, so changing it moves all of them together.
                val largePadding = 24f
                val iconPadding = PaddingKt.m(modifier, h_2.g(largePadding), 0f, h_2.g(12f), 0f, 10, null)
                composer.z(1157296644)
                // Cached on textRef alone because these constraints capture only textRef.
                val iconConstraintsChanged = composer.P(textRef)
                var iconConstraints = composer.A()
                if (iconConstraintsChanged || iconConstraints == g_2.a.a()) {
                    iconConstraints = `HandoutsDialog$HandoutsItems$1$1$3$1`(textRef)
                    composer.t(iconConstraints)
                }
                composer.O()
                ImageKt.a(painter, "", layoutScope.d(iconPadding, iconRef, iconConstraints as Function1<ConstrainScope, Unit>), null, null, 0f, null, composer, 56, 120)
                val actionPadding = PaddingKt.m(modifier, 0f, 0f, h_2.g(largePadding), 0f, 11, null)
                composer.z(1157296644)
                val actionConstraintsChanged = composer.P(textRef)
                var actionConstraints = composer.A()
                if (actionConstraintsChanged || actionConstraints == g_2.a.a()) {
                    actionConstraints = `HandoutsDialog$HandoutsItems$1$1$iconModifier$1$1`(textRef)
                    composer.t(actionConstraints)
                }
                composer.O()
                val iconModifier = layoutScope.d(actionPadding, actionRef, actionConstraints as Function1<ConstrainScope, Unit>)
                // Values below 0 or above 99 fall to the last branch, so a finished download shows
                // the delete icon.
                val progress = mItem.downloadingProgress
                // 0: not downloaded, 1..99: downloading, otherwise downloaded
                if (progress == 0) {
                    composer.z(600331778)
                    ImageKt.a(r1.e_2.c(R.drawable.ic_download_handout, composer, 0), "",
                            ClickableKt.e(iconModifier, false, null, null,
                            `HandoutsDialog$HandoutsItems$1$1$4`(dialog, mItem), 7, null), null, null, 0f,
                            null, composer, 56, 120)
                    composer.O()
                } else if (progress in 1..99) {
                    composer.z(600332886)
                    // While downloading, the action slot shows the cancel icon and a progress
                    // indicator is drawn in progressRef, also constrained to textRef.
                    ImageKt.a(r1.e_2.c(R.drawable.ic_cancel_handout_downloading, composer, 0), "",
                            ClickableKt.e(iconModifier, false, null, null,
                            `HandoutsDialog$HandoutsItems$1$1$5`(dialog, mItem), 7, null), null, null, 0f,
                            null, composer, 56, 120)
                    val handoutsDialog = dialog
                    val currentProgress = mItem.downloadingProgress
                    val progressPadding = PaddingKt.m(modifier, 0f, 0f, h_2.g(largePadding), 0f, 11, null)
                    composer.z(1157296644)
                    val progressConstraintsChanged = composer.P(textRef)
                    var progressConstraints = composer.A()
                    if (progressConstraintsChanged || progressConstraints == g_2.a.a()) {
                        progressConstraints = `HandoutsDialog$HandoutsItems$1$1$6$1`(textRef)
                        composer.t(progressConstraints)
                    }
                    composer.O()
                    HandoutsDialog.composeDownloadingProgressIndicator(handoutsDialog, currentProgress, layoutScope.d(progressPadding, progressRef, progressConstraints as Function1<ConstrainScope, Unit>), composer, 512)
                    composer.O()
                } else {
                    composer.z(600333963)
                    // The delete icon only hands the item to openDialog; nothing is removed from
                    // the row here.
                    ImageKt.a(r1.e_2.c(R.drawable.ic_delete_handout, composer, 0), "",
                            ClickableKt.e(iconModifier, false, null, null,
                            `HandoutsDialog$HandoutsItems$1$1$7`(openDialog, mItem), 7, null), null,
                            null, 0f, null, composer, 56, 120)
                    composer.O()
                }
                val thickness = h_2.g(0f)
                val dividerColor = r1.b_2.a(R.color.handouts_divider_dark, composer, 0)
                val dividerTop = h_2.g(10f)
                val dividerEnd = h_2.g(largePadding)
                // 24 dp at start and end and 10 dp above, with no bottom padding.
                val dividerPadding = PaddingKt.m(modifier, h_2.g(largePadding), dividerTop, dividerEnd, 0f, 8, null)
                composer.z(1157296644)
                val dividerConstraintsChanged = composer.P(actionRef)
                var dividerConstraints = composer.A()
                if (dividerConstraintsChanged || dividerConstraints == g_2.a.a()) {
                    dividerConstraints = `HandoutsDialog$HandoutsItems$1$1$8$1`(actionRef)
                    composer.t(dividerConstraints)
                }
                composer.O()
                DividerKt.a(layoutScope.d(dividerPadding, dividerRef, dividerConstraints as Function1<ConstrainScope, Unit>), dividerColor, thickness, 0f, composer, 384, 8)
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
