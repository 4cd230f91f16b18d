package com.torvador.modules.nativestore.popups

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ButtonKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import com.torvador.app.R
import com.torvador.modules.nativestore.model.StoreProductData

import f2.h_2
import f2.s_2

import h0.c_2

import kotlin.Unit

import j0.f_2
import j0.g_2
import j0.z0_2

import kotlin.jvm.internal.Lambda

import r1.b_2

import t1.a0_2

import t20.p_2

import u0.a_2
import u0.e_2

import y1.v_2

import z0.b0_2

/**
 * Body of the repurchase dialog: heading, subtitle, a scrollable list of the
 * product's items and the action button at the bottom.
 */
internal class ViewPurchaseContent(
    private val title: String,
    private val dirty: Int,
    private val list: List<StoreProductData.HLSObj>?,
    private val dialog: RepurchaseOptionDialog,
    private val isRepurchaseAllowed: Boolean,
    private val price: String,
) : Lambda<Unit>(2), p_2<g_2, Int, Unit> {
    /**
     * Builds the whole dialog body in one pass. The nesting is: root box, then a body column
     * holding the header column, the subtitle column and the scrolling item column, then the
     * footer row in the same root box holding a column, a row and the button.
     */
    override fun s0(composer: g_2, changed: Int): Unit {
        // The body runs whenever changed masked by 0xb (binary 1011) is not 2, and composer.i()
        // decides only when it is exactly 2. For example, changed = 6 gives 6 and 0xb = 2, so
        // composer.i() is consulted, while changed = 7 gives 3 and the body always runs.
        if ((changed and 0xb) != 2 || !composer.i()) {
            // Z here and Y at the end sit behind the same ComposerKt.O() check. Keep both guarded
            // alike so they always pair up.
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    1783156552,
                    changed,
                    -1,
                    "com.torvador.modules.nativestore.popups.RepurchaseOptionDialog.ViewPurchase.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RepurchaseOptionDialog.kt:171)"
                )
            }
            val modifierCompanion = e_2.j0_3
            // The same R.color.outer_card value is passed here and again to the footer, the button
            // column, the action row and the button colors, so a change to it has to be made in
            // all of them.
            val rootModifier: e_2 = BackgroundKt.b(
                SizeKt.n(SizeKt.j(modifierCompanion, 0.0f, 1, null), 0.0f, 1, null),
                b_2.a(R.color.outer_card, composer, 0), null, 2, null
            )
            val titleText = title
            // dirtyFlags feeds both the subtitle text call and ButtonContent, so both read the
            // same flags.
            val dirtyFlags = dirty
            val items = list
            val purchaseDialog = dialog
            val repurchaseAllowed = isRepurchaseAllowed
            val priceText = price
            // Every layout block below has the same shape: four z(...) calls around its node
            // setup, then a closing run of O(), O(), u(), O(), O() after its children. The runs
            // are matched only by count, so adding, removing or moving a block means moving both
            // ends together.
            composer.z(733328855)
            val alignment = a_2.a
            val boxMeasurePolicy = BoxKt.h(alignment.l(), false, composer, 0)
            composer.z(-1323940314)
            val boxDensity = composer.o(CompositionLocalsKt.d())
            val boxLayoutDirection = composer.o(CompositionLocalsKt.i())
            val boxViewConfiguration = composer.o(CompositionLocalsKt.m())
            val uiNode = ComposeUiNode.I
            val boxFactory = uiNode.a()
            val boxContent = LayoutKt.b(rootModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(boxFactory)
            } else {
                composer.r()
            }
            composer.G()
            val boxUpdater = Updater.a(composer)
            Updater.c(boxUpdater, boxMeasurePolicy, uiNode.d())
            Updater.c(boxUpdater, boxDensity, uiNode.b())
            Updater.c(boxUpdater, boxLayoutDirection, uiNode.c())
            Updater.c(boxUpdater, boxViewConfiguration, uiNode.f())
            composer.c()
            boxContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-2137368960)
            val boxScope = BoxScopeInstance.a
            // Mask 3 (binary 0011) leaves the first two of the four values unset, so only 10 and
            // 60 apply. The footer is added to the same root box after this column closes, and the
            // larger 60 keeps room for it under the list.
            val bodyModifier: e_2 = PaddingKt.m(modifierCompanion, 0.0f, 0.0f, h_2.g(10f), h_2.g(60f), 3, null)
            composer.z(-483455358)
            val arrangement = Arrangement.a
            val bodyMeasurePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
            composer.z(-1323940314)
            val bodyDensity = composer.o(CompositionLocalsKt.d())
            val bodyLayoutDirection = composer.o(CompositionLocalsKt.i())
            val bodyViewConfiguration = composer.o(CompositionLocalsKt.m())
            val bodyFactory = uiNode.a()
            val bodyContent = LayoutKt.b(bodyModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(bodyFactory)
            } else {
                composer.r()
            }
            composer.G()
            val bodyUpdater = Updater.a(composer)
            Updater.c(bodyUpdater, bodyMeasurePolicy, uiNode.d())
            Updater.c(bodyUpdater, bodyDensity, uiNode.b())
            Updater.c(bodyUpdater, bodyLayoutDirection, uiNode.c())
            Updater.c(bodyUpdater, bodyViewConfiguration, uiNode.f())
            composer.c()
            bodyContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val columnScope = ColumnScopeInstance.a
            // Mask 8 (binary 1000) leaves only the fourth value unset, so 8, 12 and 14 apply.
            val headerModifier: e_2 = PaddingKt.m(modifierCompanion, h_2.g(8f), h_2.g(12f), h_2.g(14f), 0.0f, 8, null)
            composer.z(-483455358)
            val headerMeasurePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
            composer.z(-1323940314)
            val headerDensity = composer.o(CompositionLocalsKt.d())
            val headerLayoutDirection = composer.o(CompositionLocalsKt.i())
            val headerViewConfiguration = composer.o(CompositionLocalsKt.m())
            val headerFactory = uiNode.a()
            val headerContent = LayoutKt.b(headerModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(headerFactory)
            } else {
                composer.r()
            }
            composer.G()
            val headerUpdater = Updater.a(composer)
            Updater.c(headerUpdater, headerMeasurePolicy, uiNode.d())
            Updater.c(headerUpdater, headerDensity, uiNode.b())
            Updater.c(headerUpdater, headerLayoutDirection, uiNode.c())
            Updater.c(headerUpdater, headerViewConfiguration, uiNode.f())
            composer.c()
            headerContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val headerText = r1.g_2.b(R.string.renew_your_, composer, 0)
            val headerColor = b_2.a(R.color.adda_black, composer, 0)
            val headerFontSize = s_2.d(16)
            val headerFontWeight = v_2.b.a()
            // The style mask 262136 (0x3FFF8) has bits 0 to 2 clear, so the color, the size 16 and
            // the weight are taken and every other style slot falls back to its default. The last
            // mask 32766 (0x7FFE) leaves only bit 0 and bit 15 clear, so the text and the style
            // are the only arguments used.
            TextKt.b(
                headerText,
                null,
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
                    headerColor,
                    headerFontSize,
                    headerFontWeight,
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
                32766
            )
            // This run closes the header column, and the subtitle column that follows is its
            // sibling inside the body column.
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            // Mask 12 (binary 1100) leaves the last two values unset, so only 8 and 4 apply.
            val subtitleModifier: e_2 = SizeKt.m(
                PaddingKt.m(modifierCompanion, h_2.g(8f), h_2.g(4f), 0.0f, 0.0f, 12, null),
                1.0f
            )
            composer.z(-483455358)
            val subtitleMeasurePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
            composer.z(-1323940314)
            val subtitleDensity = composer.o(CompositionLocalsKt.d())
            val subtitleLayoutDirection = composer.o(CompositionLocalsKt.i())
            val subtitleViewConfiguration = composer.o(CompositionLocalsKt.m())
            val subtitleFactory = uiNode.a()
            val subtitleContent = LayoutKt.b(subtitleModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(subtitleFactory)
            } else {
                composer.r()
            }
            composer.G()
            val subtitleUpdater = Updater.a(composer)
            Updater.c(subtitleUpdater, subtitleMeasurePolicy, uiNode.d())
            Updater.c(subtitleUpdater, subtitleDensity, uiNode.b())
            Updater.c(subtitleUpdater, subtitleLayoutDirection, uiNode.c())
            Updater.c(subtitleUpdater, subtitleViewConfiguration, uiNode.f())
            composer.c()
            subtitleContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val subtitleText = titleText
            val subtitleColor = b_2.a(R.color.color_4040, composer, 0)
            val subtitleFontSize = s_2.d(12)
            val subtitleOverflow = e2.m_2.a.b()
            // Mask 22526 (0x57FE), unlike the header's 32766, also clears bits 11 and 13, so
            // subtitleOverflow and the 1 are used. Bit 12 stays set, so the false between them has
            // no effect. The style mask 262140 (0x3FFFC) takes only the color and the size 12. The
            // first flag argument, dirtyFlags shr 3 and 0xe, moves bits 4 to 6 of dirty down to
            // bits 1 to 3 and drops the rest. For example, dirty = 48 gives 6, and dirty = 15
            // gives 0.
            TextKt.b(
                subtitleText,
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                subtitleOverflow,
                false,
                1,
                null,
                a0_2(
                    subtitleColor,
                    subtitleFontSize,
                    null,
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
                    262140,
                    null
                ),
                composer,
                dirtyFlags shr 3 and 0xe,
                3120,
                22526
            )
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            // The item list takes the remaining height and scrolls vertically
            val scrollModifier: e_2 = columnScope.a(
                ScrollKt.f(
                    modifierCompanion,
                    ScrollKt.c(0, composer, 0, 1),
                    false, null, false,
                    14, null
                ),
                1.0f, false
            )
            // Mask 7 (binary 0111) leaves the first three values unset, so only the 5 applies.
            val listModifier: e_2 = PaddingKt.m(
                scrollModifier, 0.0f,
                0.0f, 0.0f,
                h_2.g(5f), 7, null
            )
            composer.z(-483455358)
            val listMeasurePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
            composer.z(-1323940314)
            val listDensity = composer.o(CompositionLocalsKt.d())
            val listLayoutDirection = composer.o(CompositionLocalsKt.i())
            val listViewConfiguration = composer.o(CompositionLocalsKt.m())
            val listFactory = uiNode.a()
            val listContent = LayoutKt.b(listModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(listFactory)
            } else {
                composer.r()
            }
            composer.G()
            val listUpdater = Updater.a(composer)
            Updater.c(listUpdater, listMeasurePolicy, uiNode.d())
            Updater.c(listUpdater, listDensity, uiNode.b())
            Updater.c(listUpdater, listLayoutDirection, uiNode.c())
            Updater.c(listUpdater, listViewConfiguration, uiNode.f())
            composer.c()
            listContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            // This group is opened before the null check, and the O() after the loop closes it on
            // every pass through here. A null or empty list therefore leaves the scroll column
            // without rows but still balanced.
            composer.z(702155796)
            if (items != null) {
                // One row is built per entry, in list order. Repeated entries are drawn once each
                // and nothing is de-duplicated.
                val itemIterator = items.iterator()
                while (itemIterator.hasNext()) {
                    val item = itemIterator.next()
                    composer.z(693286680)
                    val itemModifier = modifierCompanion
                    val rowArrangement = arrangement.g()
                    val rowAlignment = alignment.j()
                    val rowMeasurePolicy = RowKt.a(rowArrangement, rowAlignment, composer, 0)
                    composer.z(-1323940314)
                    val rowDensity = composer.o(CompositionLocalsKt.d())
                    val rowLayoutDirection = composer.o(CompositionLocalsKt.i())
                    val rowViewConfiguration = composer.o(CompositionLocalsKt.m())
                    val rowFactory = uiNode.a()
                    val rowContent = LayoutKt.b(itemModifier)
                    if (!(composer.j() is j0.e_2)) {
                        f_2.c()
                    }
                    composer.F()
                    if (composer.f()) {
                        composer.p(rowFactory)
                    } else {
                        composer.r()
                    }
                    composer.G()
                    val rowUpdater = Updater.a(composer)
                    Updater.c(rowUpdater, rowMeasurePolicy, uiNode.d())
                    Updater.c(rowUpdater, rowDensity, uiNode.b())
                    Updater.c(rowUpdater, rowLayoutDirection, uiNode.c())
                    Updater.c(rowUpdater, rowViewConfiguration, uiNode.f())
                    composer.c()
                    rowContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
                    composer.z(2058660585)
                    composer.z(-678309503)
                    val rowScope = RowScopeInstance.a
                    // Mask 4 (binary 0100) leaves only the third value unset, so 8, 16 and 10
                    // apply.
                    val iconModifier = PaddingKt.m(
                        itemModifier,
                        h_2.g(8f),
                        h_2.g(16f),
                        0.0f,
                        h_2.g(10f),
                        4,
                        null
                    )
                    composer.z(-483455358)
                    val iconMeasurePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                    composer.z(-1323940314)
                    val iconDensity = composer.o(CompositionLocalsKt.d())
                    val iconLayoutDirection = composer.o(CompositionLocalsKt.i())
                    val iconViewConfiguration = composer.o(CompositionLocalsKt.m())
                    val iconFactory = uiNode.a()
                    val iconContent = LayoutKt.b(iconModifier)
                    if (!(composer.j() is j0.e_2)) {
                        f_2.c()
                    }
                    composer.F()
                    if (composer.f()) {
                        composer.p(iconFactory)
                    } else {
                        composer.r()
                    }
                    composer.G()
                    val iconUpdater = Updater.a(composer)
                    Updater.c(iconUpdater, iconMeasurePolicy, uiNode.d())
                    Updater.c(iconUpdater, iconDensity, uiNode.b())
                    Updater.c(iconUpdater, iconLayoutDirection, uiNode.c())
                    Updater.c(iconUpdater, iconViewConfiguration, uiNode.f())
                    composer.c()
                    iconContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
                    composer.z(2058660585)
                    composer.z(-1163856341)
                    val iconColumnScope = ColumnScopeInstance.a
                    // Mask 60 (binary 111100) sends the third to sixth slots to their defaults.
                    // Only the icon resource, the null beside it and the R.color.blackWhite value
                    // in the seventh slot are used.
                    ImageKt.a(
                        r1.e_2.c(R.drawable.ic_check, composer, 0), null,
                        null, null, null, 0.0f,
                        b0_2.a_2.b(
                            b0_2.b,
                            b_2.a(R.color.blackWhite, composer, 0),
                            0,
                            2,
                            null
                        ),
                        composer,
                        56,
                        60
                    )
                    composer.O()
                    composer.O()
                    composer.u()
                    composer.O()
                    composer.O()
                    // Mask 12 (binary 1100) leaves the last two values unset, so only 5 and 12
                    // apply.
                    val keyModifier: e_2 = PaddingKt.m(
                        itemModifier,
                        h_2.g(5f),
                        h_2.g(12f),
                        0.0f, 0.0f, 12, null
                    )
                    composer.z(-483455358)
                    val keyMeasurePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                    composer.z(-1323940314)
                    val keyDensity = composer.o(CompositionLocalsKt.d())
                    val keyLayoutDirection = composer.o(CompositionLocalsKt.i())
                    val keyViewConfiguration = composer.o(CompositionLocalsKt.m())
                    val keyFactory = uiNode.a()
                    val keyContent = LayoutKt.b(keyModifier)
                    if (!(composer.j() is j0.e_2)) {
                        f_2.c()
                    }
                    composer.F()
                    if (composer.f()) {
                        composer.p(keyFactory)
                    } else {
                        composer.r()
                    }
                    composer.G()
                    val keyUpdater = Updater.a(composer)
                    Updater.c(keyUpdater, keyMeasurePolicy, uiNode.d())
                    Updater.c(keyUpdater, keyDensity, uiNode.b())
                    Updater.c(keyUpdater, keyLayoutDirection, uiNode.c())
                    Updater.c(keyUpdater, keyViewConfiguration, uiNode.f())
                    composer.c()
                    keyContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
                    composer.z(2058660585)
                    composer.z(-1163856341)
                    val itemKey: String = item.a()
                    val keyColor = b_2.a(R.color.color_4040, composer, 0)
                    val keyFontSize = s_2.d(12)
                    TextKt.b(
                        itemKey,
                        null,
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
                            keyColor,
                            keyFontSize,
                            null,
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
                            262140,
                            null
                        ),
                        composer,
                        0,
                        0,
                        32766
                    )
                    // This run closes the key column, and the next run closes the row. Each pass
                    // of the loop therefore closes exactly what it opened.
                    composer.O()
                    composer.O()
                    composer.u()
                    composer.O()
                    composer.O()
                    composer.O()
                    composer.O()
                    composer.u()
                    composer.O()
                    composer.O()
                }
            }
            // The first O() matches the z(702155796) that wraps the loop. The next two runs close
            // the scroll column and then the body column, so the footer below is built directly in
            // the root box.
            composer.O()
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            // Footer with the action button, aligned to the bottom of the box
            val footerBackground: e_2 = BackgroundKt.b(modifierCompanion, b_2.a(R.color.outer_card, composer, 0), null, 2, null)
            val footerArrangement = arrangement.g()
            val footerAlignment = alignment.j()
            // The footer is positioned through boxScope with alignment.a(); this is the only use
            // of boxScope. The body column keeps its lower 60 free for it through bodyModifier.
            val footerModifier = BackgroundKt.b(
                SizeKt.n(
                    boxScope.a(footerBackground, alignment.a()),
                    0.0f, 1, null
                ), b_2.a(R.color.outer_card, composer, 0), null, 2, null
            )
            composer.z(693286680)
            val footerMeasurePolicy = RowKt.a(
                footerArrangement,
                footerAlignment, composer, 0
            )
            composer.z(-1323940314)
            val footerDensity = composer.o(CompositionLocalsKt.d())
            val footerLayoutDirection = composer.o(CompositionLocalsKt.i())
            val footerViewConfiguration = composer.o(CompositionLocalsKt.m())
            val footerFactory = uiNode.a()
            val footerContent = LayoutKt.b(footerModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(footerFactory)
            } else {
                composer.r()
            }
            composer.G()
            val footerUpdater = Updater.a(composer)
            Updater.c(footerUpdater, footerMeasurePolicy, uiNode.d())
            Updater.c(footerUpdater, footerDensity, uiNode.b())
            Updater.c(footerUpdater, footerLayoutDirection, uiNode.c())
            Updater.c(footerUpdater, footerViewConfiguration, uiNode.f())
            composer.c()
            footerContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-678309503)
            val footerRowScope = RowScopeInstance.a
            val buttonColumnModifier: e_2 = SizeKt.n(
                BackgroundKt.b(
                    modifierCompanion, b_2.a(R.color.outer_card, composer, 0), null, 2,
                    null
                ),
                0.0f, 1, null
            )
            val buttonArrangement = arrangement.b()
            val buttonAlignment = alignment.e()
            composer.z(-483455358)
            val buttonColumnMeasurePolicy = ColumnKt.a(buttonArrangement, buttonAlignment, composer, 54)
            composer.z(-1323940314)
            val buttonColumnDensity = composer.o(CompositionLocalsKt.d())
            val buttonColumnLayoutDirection = composer.o(CompositionLocalsKt.i())
            val buttonColumnViewConfiguration = composer.o(CompositionLocalsKt.m())
            val buttonColumnFactory = uiNode.a()
            val buttonColumnContent = LayoutKt.b(buttonColumnModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(buttonColumnFactory)
            } else {
                composer.r()
            }
            composer.G()
            val buttonColumnUpdater = Updater.a(composer)
            Updater.c(buttonColumnUpdater, buttonColumnMeasurePolicy, uiNode.d())
            Updater.c(buttonColumnUpdater, buttonColumnDensity, uiNode.b())
            Updater.c(buttonColumnUpdater, buttonColumnLayoutDirection, uiNode.c())
            Updater.c(buttonColumnUpdater, buttonColumnViewConfiguration, uiNode.f())
            composer.c()
            buttonColumnContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val buttonColumnScope = ColumnScopeInstance.a
            // Mask 3 (binary 0011) leaves the first two values unset, so only the two 8s apply.
            val actionModifier: e_2 = BackgroundKt.b(
                PaddingKt.m(
                    modifierCompanion, 0.0f,
                    0.0f, h_2.g(8f),
                    h_2.g(8f), 3, null
                ),
                b_2.a(R.color.outer_card, composer, 0), null, 2, null
            )
            composer.z(693286680)
            val actionMeasurePolicy = RowKt.a(arrangement.g(), alignment.j(), composer, 0)
            composer.z(-1323940314)
            val actionDensity = composer.o(CompositionLocalsKt.d())
            val actionLayoutDirection = composer.o(CompositionLocalsKt.i())
            val actionViewConfiguration = composer.o(CompositionLocalsKt.m())
            val actionFactory = uiNode.a()
            val actionContent = LayoutKt.b(actionModifier)
            if (!(composer.j() is j0.e_2)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(actionFactory)
            } else {
                composer.r()
            }
            composer.G()
            val actionUpdater = Updater.a(composer)
            Updater.c(actionUpdater, actionMeasurePolicy, uiNode.d())
            Updater.c(actionUpdater, actionDensity, uiNode.b())
            Updater.c(actionUpdater, actionLayoutDirection, uiNode.c())
            Updater.c(actionUpdater, actionViewConfiguration, uiNode.f())
            composer.c()
            actionContent.f0(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-678309503)
            val buttonShape = e0.g_2.e(h_2.g(6f))
            // Mask 14 (binary 1110) leaves the last three values unset, so only the leading 8
            // applies on top of the 50 set first.
            val buttonModifier: e_2 = PaddingKt.m(
                SizeKt.n(
                    SizeKt.o(modifierCompanion, h_2.g(50f)),
                    0.0f, 1, null
                ),
                h_2.g(8f),
                0.0f, 0.0f,
                0.0f, 14, null
            )
            // Mask 14 (binary 1110) leaves the three 0L slots at their defaults, so
            // R.color.outer_card is the only value taken.
            val buttonColors: h0.b_2 = c_2.a.a(
                b_2.a(R.color.outer_card, composer, 0),
                0L,
                0L,
                0L,
                composer, 32768, 14
            )
            val buttonBorder = x.e_2.a(
                h_2.g(1f),
                b_2.a(R.color.red_strip, composer, 0)
            )
            // The same ClosePurchaseAction on purchaseDialog is attached whether or not
            // isRepurchaseAllowed is set, because the flag only reaches ButtonContent. Mask 284
            // (0x11C) sends the third, fourth, fifth and ninth slots (false, null, null, null) to
            // defaults. The action, modifier, shape, border, colors and content are the ones used.
            ButtonKt.a(
                ClosePurchaseAction(purchaseDialog), buttonModifier, false, null, null,
                buttonShape, buttonBorder, buttonColors, null,
                q0.b_2.b(
                    composer,
                    -1428598636, true, ButtonContent(
                        isRepurchaseAllowed = repurchaseAllowed,
                        price = priceText,
                        dirty = dirtyFlags
                    )
                ), composer,
                805306416, 284
            )
            // These four runs close the action row, the button column, the footer row and finally
            // the root box, in that order, mirroring how the footer and the box were opened.
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            // This pairs with the Z call at the top under the same ComposerKt.O() check.
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        } else {
            // This is reached only when the masked flags equal 2 and composer.i() is true. None of
            // the layout above runs in that case, and Unit.a is still returned.
            composer.I()
        }
        return Unit.a
    }
}
