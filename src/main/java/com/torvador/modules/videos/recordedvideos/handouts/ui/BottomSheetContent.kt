package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import com.torvador.app.R

import app.handouts.HandoutsEntity

import f2.h_2
import f2.s_2

import handouts.HandoutsState

import j0.f_2
import j0.g_2
import j0.k0_2
import j0.z0_2

import r1.b_2

import t1.a0_2

import u0.e_2

import y1.v_2

/**
 * Bottom sheet body for HandoutsDialog. While uiState is a loading NoHandouts, it shows only the
 * half-screen loader. Otherwise it lays out a column with the title, a divider, the scrolling
 * handouts list and, when openDialog is true, an alert for the selected item.
 */
internal class BottomSheetContent(
    private val uiState: HandoutsState,
    private val dialog: HandoutsDialog,
    private val openDialog: k0_2<Boolean>,
    private val mItem: k0_2<HandoutsEntity>,
    private val handoutsList: List<HandoutsEntity>
) : Function2<g_2, Int, Unit> {
    override fun invoke(
        composer: g_2,
        changed: Int
    ) {
        renderContent(
            composer = composer,
            changed = changed
        )
    }

    private fun renderContent(
        composer: g_2,
        changed: Int
    ) {
        // Skip the group when nothing changed and the composer allows skipping
        if ((changed and 0x0000000b) != 2 || !composer.i()){
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    1848456035,
                    changed,
                    -1,
                    "com.torvador.modules.videos.recordedvideos.handouts.ui.HandoutsDialog.BottomSheetContent.<anonymous> (HandoutsDialog.kt:164)"
                )
            }
            // A NoHandouts state that is not loading falls through to the list branch, so
            // handoutsList is rendered as given even when it is empty.
            if (uiState is HandoutsState.NoHandouts && uiState.isLoading) {
                composer.z(1535129276)
                HandoutsDialog.composeHalfScreenLoading(
                    this@BottomSheetContent.dialog,
                    composer,
                    8
                )
                composer.O()
            } else {
                composer.z(1535129345)
                // Every child modifier below starts from this same base value, so each child's
                // padding and size are set on that child alone.
                val modifier = e_2.j0_3
                composer.z(-483455358)
                // The outer and nested columns take identical Arrangement and alignment arguments;
                // change both together to keep the list lined up with the title.
                val measurePolicy = ColumnKt.a(Arrangement.a.h(), u0.a_2.a.i(), composer, 0)
                composer.z(-1323940314)
                // These three values are read before F() and written into the node by the Updater
                // calls below. Each must stay paired with its own composeUiNode getter.
                val density = composer.o(CompositionLocalsKt.d())
                val direction = composer.o(CompositionLocalsKt.i())
                val viewConfiguration = composer.o(CompositionLocalsKt.m())
                val composeUiNode = ComposeUiNode.I
                val nodeConstructor =
                    composeUiNode.a()
                val materializer =
                    LayoutKt.b(
                        SizeKt.p(
                            modifier,
                            h_2.g(0f),
                            h_2.g(350f)
                        )
                    )
                if (composer.j() !is j0.e_2<*>) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(nodeConstructor)
                } else {
                    composer.r()
                }
                composer.G()
                val updater = Updater.a(composer)
                Updater.c(updater, measurePolicy, composeUiNode.d())
                Updater.c(updater, density, composeUiNode.b())
                Updater.c(updater, direction, composeUiNode.c())
                Updater.c(
                    updater,
                    viewConfiguration,
                    composeUiNode.f()
                )
                composer.c()

                materializer.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-1163856341)
                // columnScope serves only to wrap the scroll modifier below, with 1f and false;
                // nothing else in this column uses it.
                val columnScope = ColumnScopeInstance.a
                TextKt.b(
                    r1.g_2.b(
                        R.string.handouts,
                        composer,
                        0
                    ),
                    PaddingKt.m(
                        modifier,
                        h_2.g(24f),
                        h_2.g(16f),
                        0.0f,
                        h_2.g(16f),
                        4,
                        null
                    ),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    a0_2(
                        b_2.a(R.color.adda_black, composer, 0),
                        s_2.d(16),
                        v_2.b.a(),
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        262136,
                        null
                    ),
                    composer,
                    0,
                    0,
                    32764
                )
                DividerKt.a(
                    PaddingKt.m(
                        modifier,
                        h_2.g(24f),
                        0.0f,
                        h_2.g(24f),
                        0.0f,
                        10,
                        null
                    ),
                    b_2.a(
                        R.color.handouts_divider_dark,
                        composer,
                        0
                    ),
                    h_2.g(1f),
                    0.0f,
                    composer,
                    384,
                    8
                )
                a0.p_2.a(
                    SizeKt.o(
                        modifier,
                        h_2.g(4f)
                    ), composer, 6
                )
                val scrollModifier =
                    columnScope.a(
                        ScrollKt.f(
                            modifier,
                            ScrollKt.c(
                                0,
                                composer,
                                0,
                                1
                            ),
                            false,
                            null,
                            false,
                            14,
                            null
                        ),
                        1f,
                        false
                    )
                composer.z(-483455358)
                val measurePolicy2 =
                    ColumnKt.a(
                        Arrangement.a.h(),
                        u0.a_2.a.i(),
                        composer, 0
                    )

                composer.z(-1323940314)
                val density1 = composer.o(CompositionLocalsKt.d())
                val direction1 = composer.o(CompositionLocalsKt.i())
                val viewConfiguration1 = composer.o(CompositionLocalsKt.m())
                val nodeConstructor2 =
                    composeUiNode.a()
                val materializer2 =
                    LayoutKt.b(scrollModifier)
                if (composer.j() !is j0.e_2<*>) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(nodeConstructor2)
                } else {
                    composer.r()
                }
                composer.G()
                val updater2 = Updater.a(composer)
                Updater.c(
                    updater2,
                    measurePolicy2,
                    composeUiNode.d()
                )
                Updater.c(
                    updater2,
                    density1,
                    composeUiNode.b()
                )
                Updater.c(
                    updater2,
                    direction1,
                    composeUiNode.c()
                )
                Updater.c(
                    updater2,
                    viewConfiguration1,
                    composeUiNode.f()
                )
                composer.c()

                materializer2.invoke(
                    z0_2.a(z0_2.b(composer)),
                    composer,
                    0
                )
                composer.z(2058660585)
                composer.z(-1163856341)
                composer.z(511388516)
                // Remembered item-selection callback, recreated when either state changes
                val selectionChanged = composer.P(mItem) or composer.P(openDialog)
                var selectItem = composer.A()
                // selectItem is rebuilt only when mItem or openDialog reports a change, or when
                // A() returns g_2.a.a(). In every other pass the stored SelectItem is reused, so
                // composeHandoutsItems receives the same instance.
                if (selectionChanged || selectItem == g_2.a.a()) {
                    selectItem = SelectItem(mItem, openDialog)
                    composer.t(selectItem)
                }
                composer.O()
                // The cast checks only that selectItem is a Function2; its type arguments are not
                // verified at runtime.
                HandoutsDialog.composeHandoutsItems(
                    this@BottomSheetContent.dialog,
                    handoutsList,
                    selectItem as Function2<HandoutsEntity, Boolean?, Unit>,
                    composer,
                    520
                )
                // These O() and u() calls close the nested list column, and the matching sequence
                // after the alert closes the outer column. Their count must track the z() and F()
                // calls above.
                composer.O()
                composer.O()
                composer.u()
                composer.O()
                composer.O()
                a0.p_2.a(
                    SizeKt.o(
                        modifier,
                        h_2.g(24f)
                    ),
                    composer,
                    6
                )
                // mItem is read only while openDialog is true, so the alert is built for whichever
                // item is current at that moment.
                if (this@BottomSheetContent.openDialog.getValue()) {
                    val mItem =
                        this@BottomSheetContent.mItem.getValue()
                    composer.z(1157296644)
                    val dialogChanged = composer.P(this@BottomSheetContent.openDialog)
                    var updateOpenDialog = composer.A()
                    // This follows the same reuse rule as selectItem but is keyed only on
                    // openDialog, so changing mItem alone keeps the existing UpdateOpenDialog.
                    if (dialogChanged || updateOpenDialog == g_2.a.a()) {
                        updateOpenDialog = UpdateOpenDialog(this@BottomSheetContent.openDialog)
                        composer.t(updateOpenDialog)
                    }
                    composer.O()
                    HandoutsDialog.composeCustomAlertDialog(
                        this@BottomSheetContent.dialog,
                        mItem,
                        updateOpenDialog as Function1<Boolean?, Unit>,
                        composer,
                        520
                    )
                }
                composer.O()
                composer.O()
                composer.u()
                composer.O()
                composer.O()
                composer.O()
            }
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            composer.I()
        }
    }
}
