package com.torvador.modules.nativestore.popups

import a0.o_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import com.torvador.app.R
import f2.h_2
import f2.s_2
import j0.e_2
import j0.f_2
import j0.g_2
import j0.z0_2
import r1.b_2
import t1.a0_2
import u0.a_2
import y1.i_2
import y1.v_2

internal class RepurchaseButtonContent(
    private val isRepurchaseAllowed: Boolean,
    private val price: String,
    private val dirty: Int
) : (o_2, g_2, Int) -> Unit {
    override fun invoke(p1: o_2, p2: g_2, p3: Int) {
        composeButtonContent(p1, p2, p3)
    }

    private fun composeButtonContent(scope: o_2, composer: g_2, changed: Int) {
        // The whole body is skipped when the changed mask tested with 0x51 equals 16 and
        // composer.i() is true. Otherwise every group below is emitted.
        if ((changed and 0x51) == 16 && composer.i()) {
            composer.I()
        } else {
            // Tracing starts only when ComposerKt.O() is true. The matching ComposerKt.Y() at the
            // end checks the same flag, so the two stay paired.
            if (ComposerKt.O()) {
                ComposerKt.Z(
                    -1428598636, changed, -1,
                    "com.torvador.modules.nativestore.popups.RepurchaseOptionDialog.ViewPurchase.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RepurchaseOptionDialog.kt:306)"
                )
            }
            val alignment = a_2.a
            val centerHorizontally = alignment.e()
            val modifier = u0.e_2.j0_3
            // Only the outer column gets the outer_card background. The inner row and columns use
            // the bare modifier.
            val background = BackgroundKt.b(modifier, b_2.a(R.color.outer_card, composer, 0))

            // Outer column: title followed by the price row
            composer.z(-483455358)
            val arrangement = Arrangement.a
            val columnPolicy = ColumnKt.a(arrangement.h(), centerHorizontally, composer, 48)
            composer.z(-1323940314)
            val density = composer.o(CompositionLocalsKt.d())
            val layoutDirection = composer.o(CompositionLocalsKt.i())
            val viewConfiguration = composer.o(CompositionLocalsKt.m())
            val companion = ComposeUiNode.I
            val factory = companion.a()
            val content = LayoutKt.b(background)
            if (composer.j() !is e_2) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(factory)
            } else {
                composer.r()
            }
            composer.G()
            // Pushes the measure policy, density, layout direction and view configuration read
            // above onto the new or existing node.
            val updater = Updater.a(composer)
            Updater.c(updater, columnPolicy, companion.d())
            Updater.c(updater, density, companion.b())
            Updater.c(updater, layoutDirection, companion.c())
            Updater.c(updater, viewConfiguration, companion.f())
            composer.c()
            content(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val columnScope = ColumnScopeInstance.a
            val title: String
            // Each branch uses its own group key, so switching isRepurchaseAllowed replaces the
            // title group instead of reusing the other branch's slot.
            if (isRepurchaseAllowed) {
                composer.z(-249584352)
                title = r1.g_2.b(R.string.repurchase, composer, 0)
                composer.O()
            } else {
                composer.z(-249584120)
                title = r1.g_2.b(R.string.buy_now, composer, 0)
                composer.O()
            }
            val titleColor = b_2.a(R.color.coloref3, composer, 0)
            // Title and price share size 12 and the same weight. The "for" label uses size 11 with
            // no weight.
            val titleFontSize = s_2.d(12)
            val fontFamilies = i_2.b
            val titleFontFamily = fontFamilies.b()
            val fontWeights = v_2.b
            val titleFontWeight = fontWeights.a()
            TextKt.b(
                title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                a0_2(titleColor, titleFontSize, titleFontWeight, null, null, titleFontFamily),
                composer, 0, 0, 32766
            )

            // Row holding the "for" label and the price
            composer.z(693286680)
            // Unlike the columns, which pass 48, the row passes 0 as its flags.
            val rowPolicy = RowKt.a(arrangement.g(), alignment.j(), composer, 0)
            composer.z(-1323940314)
            val rowDensity = composer.o(CompositionLocalsKt.d())
            val rowLayoutDirection = composer.o(CompositionLocalsKt.i())
            val rowViewConfiguration = composer.o(CompositionLocalsKt.m())
            val rowFactory = companion.a()
            val rowContent = LayoutKt.b(modifier)
            if (composer.j() !is e_2) {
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
            Updater.c(rowUpdater, rowPolicy, companion.d())
            Updater.c(rowUpdater, rowDensity, companion.b())
            Updater.c(rowUpdater, rowLayoutDirection, companion.c())
            Updater.c(rowUpdater, rowViewConfiguration, companion.f())
            composer.c()
            rowContent(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-678309503)
            val rowScope = RowScopeInstance.a

            val labelAlignment = alignment.e()
            composer.z(-483455358)
            val labelPolicy = ColumnKt.a(arrangement.h(), labelAlignment, composer, 48)
            composer.z(-1323940314)
            val labelDensity = composer.o(CompositionLocalsKt.d())
            val labelLayoutDirection = composer.o(CompositionLocalsKt.i())
            val labelViewConfiguration = composer.o(CompositionLocalsKt.m())
            val labelFactory = companion.a()
            val labelContent = LayoutKt.b(modifier)
            if (composer.j() !is e_2) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(labelFactory)
            } else {
                composer.r()
            }
            composer.G()
            val labelUpdater = Updater.a(composer)
            Updater.c(labelUpdater, labelPolicy, companion.d())
            Updater.c(labelUpdater, labelDensity, companion.b())
            Updater.c(labelUpdater, labelLayoutDirection, companion.c())
            Updater.c(labelUpdater, labelViewConfiguration, companion.f())
            composer.c()
            labelContent(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            TextKt.b(
                r1.g_2.b(R.string.for_dialog, composer, 0), null, 0L, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, null,
                a0_2(b_2.a(R.color.adda_black, composer, 0), s_2.d(11), null, null, null, fontFamilies.b()),
                composer, 0, 0, 32766
            )
            // Closes the label column in reverse: the two inner groups, the node, then the two
            // layout groups it opened.
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()

            val priceAlignment = alignment.e()
            // Pads only the price column, which keeps it apart from the "for" label.
            val pricePadding = PaddingKt.m(modifier, h_2.g(2))
            composer.z(-483455358)
            val pricePolicy = ColumnKt.a(arrangement.h(), priceAlignment, composer, 48)
            composer.z(-1323940314)
            val priceDensity = composer.o(CompositionLocalsKt.d())
            val priceLayoutDirection = composer.o(CompositionLocalsKt.i())
            val priceViewConfiguration = composer.o(CompositionLocalsKt.m())
            val priceFactory = companion.a()
            val priceContent = LayoutKt.b(pricePadding)
            if (composer.j() !is e_2) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(priceFactory)
            } else {
                composer.r()
            }
            composer.G()
            val priceUpdater = Updater.a(composer)
            Updater.c(priceUpdater, pricePolicy, companion.d())
            Updater.c(priceUpdater, priceDensity, companion.b())
            Updater.c(priceUpdater, priceLayoutDirection, companion.c())
            Updater.c(priceUpdater, priceViewConfiguration, companion.f())
            composer.c()
            priceContent(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val priceColor = b_2.a(R.color.adda_black, composer, 0)
            val priceFontSize = s_2.d(12)
            val priceFontFamily = fontFamilies.b()
            val priceFontWeight = fontWeights.a()
            // This text alone passes changed flags taken from dirty, shifted right by 6 and masked
            // with 0xe. The other texts pass 0.
            TextKt.b(
                price, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                a0_2(priceColor, priceFontSize, priceFontWeight, null, null, priceFontFamily),
                composer, (dirty shr 6) and 0xe, 0, 32766
            )
            // Fifteen closes unwind the price column, then the row, then the outer column, five
            // each, mirroring their opening calls.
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
            // Ends the trace only if the matching start ran.
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        }
    }
}
