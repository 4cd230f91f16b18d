package com.torvador.modules.nativestore

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.DividerKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt

import app.storeutils.StoreUtils

import com.torvador.app.R
import com.torvador.modules.nativestore.model.CouponData
import com.torvador.modules.nativestore.payment.MahaPackItem

import f2.h_2
import f2.s_2

import j0.f_2
import j0.g_2
import androidx.compose.runtime.MutableState
import j0.z0_2

import n1.c_2

import r1.b_2

import t1.a0_2

import u0.a_2
import u0.e_2

import u5.d_2

import y1.i_2
import y1.v_2

/**
 * Renders a single MahaPack item: the optional image, title, price, the coupon or offers row,
 * and a badge on the first pack when it has a hot-selling rank.
 */
internal class MahaPackItemRenderer(
    private val index: Int,
    private val mahaPackItem: MahaPackItem,
    private val couponState: MutableState<CouponData?>?,
    private val activity: MahaPackRecommendationActivity
) : Function2<g_2, Int, Unit> {

    /**
     * Lets the renderer be passed wherever a (g_2, Int) -> Unit content lambda is expected. All
     * work happens in renderPackItem.
     */
    override fun invoke(composer: g_2, changed: Int) {
        renderPackItem(composer, changed)
    }

    /**
     * Layout: an outer row holds the optional image column and a content column. The content
     * column stacks the title, then a price box with the price, then either the divider and offers
     * rows or a bottom spacer. A badge row may follow the outer row.
     */
    private fun renderPackItem(composer: g_2, changed: Int) {
        // Mask 11 keeps bits 0, 1 and 3 of changed. For changed = 2 or 10 the result is 2, so the
        // skip path can run. For changed = 3 the result is 3, so the body always renders.
        if ((changed and 11) == 2 && composer.i()) {
            // Nothing changed: skip this group
            composer.I()
        } else {
            // The start call here and the end call at the bottom sit behind the same condition.
            // Keep them together so they run as a pair or not at all.
            if (ComposerKt.O()) {
                ComposerKt.Z(1125210636, changed, -1, "com.torvador.modules.nativestore.MahaPackRecommendationActivity.ViewSinglePack.<anonymous>.<anonymous>.<anonymous> (MahaPackRecommendationActivity.kt:622)")
            }
            // Both inputs are read once into locals, so every branch below sees the same item and
            // the same coupon holder for this pass.
            val item = mahaPackItem
            val theOffers = couponState
            composer.z(693286680)
            // This one base modifier is the starting point for every child. Each child adds its
            // own padding and size to it rather than inheriting another child's.
            val modifier = e_2.j0_3
            val arrangement = Arrangement.a
            val rowArrangement = arrangement.g()
            val alignment = a_2.a
            val rowPolicy = RowKt.a(rowArrangement, alignment.j(), composer, 0)
            composer.z(-1323940314)
            val rowDensity = composer.o(CompositionLocalsKt.d())
            val rowDirection = composer.o(CompositionLocalsKt.i())
            val rowViewConfig = composer.o(CompositionLocalsKt.m())
            val uiNode = ComposeUiNode.I
            val rowFactory = uiNode.a()
            val rowContent = LayoutKt.b(modifier)
            // The same guard, the create-or-reuse choice and the four Updater.c calls repeat for
            // every row and column below. Each copy writes the four values read just above it into
            // its own node, so keep every copy paired with its own variables.
            if (!(composer.j() is j0.e_2<*>)) {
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
            Updater.c(rowUpdater, rowPolicy, uiNode.d())
            Updater.c(rowUpdater, rowDensity, uiNode.b())
            Updater.c(rowUpdater, rowDirection, uiNode.c())
            Updater.c(rowUpdater, rowViewConfig, uiNode.f())
            composer.c()
            rowContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-678309503)
            val rowScope = RowScopeInstance.a
            val imgUrl = item.imgUrl
            // This opening call and its closing call after the image block sit outside the imgUrl
            // check, so both paths pass through them whether or not an image is shown.
            composer.z(-565505171)
            // With no image URL the image column is skipped entirely, and the content column
            // starts at the row's leading edge.
            if (imgUrl != null) {
                val imageVertical = h_2.g(12f)
                val imageModifier = PaddingKt.j(modifier, h_2.g(12f), imageVertical)
                composer.z(-483455358)
                val imagePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                composer.z(-1323940314)
                val imageDensity = composer.o(CompositionLocalsKt.d())
                val imageDirection = composer.o(CompositionLocalsKt.i())
                val imageViewConfig = composer.o(CompositionLocalsKt.m())
                val imageFactory = uiNode.a()
                val imageContent = LayoutKt.b(imageModifier)
                if (!(composer.j() is j0.e_2<*>)) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(imageFactory)
                } else {
                    composer.r()
                }
                composer.G()
                val imageUpdater = Updater.a(composer)
                Updater.c(imageUpdater, imagePolicy, uiNode.d())
                Updater.c(imageUpdater, imageDensity, uiNode.b())
                Updater.c(imageUpdater, imageDirection, uiNode.c())
                Updater.c(imageUpdater, imageViewConfig, uiNode.f())
                composer.c()
                imageContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-1163856341)
                val imageColumnScope = ColumnScopeInstance.a
                val painter = d_2.a(item.imgUrl, null, null, null, 0, composer, 0, 30)
                val imageScale = c_2.a.a()
                ImageKt.a(
                    painter,
                    null,
                    w0.d_2.a(SizeKt.u(SizeKt.o(modifier, h_2.g(96f)), h_2.g(96f)), e0.g_2.e(h_2.g(6f))),
                    null,
                    imageScale,
                    0f,
                    null,
                    composer,
                    24624,
                    104
                )
                composer.O()
                composer.O()
                composer.u()
                composer.O()
                composer.O()
            }
            composer.O()
            val contentModifier = BackgroundKt.b(
                SizeKt.j(SizeKt.n(modifier, 0f, 1, null), 0f, 1, null),
                b_2.a(R.color.whiteBlack_mahapack, composer, 0),
                null,
                2,
                null
            )
            val contentArrangement = arrangement.e()
            composer.z(-483455358)
            val contentPolicy = ColumnKt.a(contentArrangement, alignment.i(), composer, 6)
            composer.z(-1323940314)
            val contentDensity = composer.o(CompositionLocalsKt.d())
            val contentDirection = composer.o(CompositionLocalsKt.i())
            val contentViewConfig = composer.o(CompositionLocalsKt.m())
            val contentFactory = uiNode.a()
            val contentContent = LayoutKt.b(contentModifier)
            if (!(composer.j() is j0.e_2<*>)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(contentFactory)
            } else {
                composer.r()
            }
            composer.G()
            val contentUpdater = Updater.a(composer)
            Updater.c(contentUpdater, contentPolicy, uiNode.d())
            Updater.c(contentUpdater, contentDensity, uiNode.b())
            Updater.c(contentUpdater, contentDirection, uiNode.c())
            Updater.c(contentUpdater, contentViewConfig, uiNode.f())
            composer.c()
            contentContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val contentColumnScope = ColumnScopeInstance.a
            val titleEnd = h_2.g(12f)
            val titleModifier = PaddingKt.m(modifier, 0f, h_2.g(12f), titleEnd, 0f, 9, null)
            composer.z(-483455358)
            val titlePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
            composer.z(-1323940314)
            val titleDensity = composer.o(CompositionLocalsKt.d())
            val titleDirection = composer.o(CompositionLocalsKt.i())
            val titleViewConfig = composer.o(CompositionLocalsKt.m())
            val titleFactory = uiNode.a()
            val titleContent = LayoutKt.b(titleModifier)
            if (!(composer.j() is j0.e_2<*>)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(titleFactory)
            } else {
                composer.r()
            }
            composer.G()
            val titleUpdater = Updater.a(composer)
            Updater.c(titleUpdater, titlePolicy, uiNode.d())
            Updater.c(titleUpdater, titleDensity, uiNode.b())
            Updater.c(titleUpdater, titleDirection, uiNode.c())
            Updater.c(titleUpdater, titleViewConfig, uiNode.f())
            composer.c()
            titleContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            // A missing title renders as empty text, so the title column keeps its place and
            // padding.
            val title = item.title ?: ""
            val titleStyle = a0_2(b_2.a(R.color.listing_title, composer, 0), s_2.d(14), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262140, null)
            TextKt.b(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, e2.m_2.a.b(), false, 2, null, titleStyle, composer, 0, 3120, 22526)
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            val priceBoxModifier = PaddingKt.m(modifier, 0f, h_2.g(15f), 0f, 0f, 13, null)
            composer.z(-483455358)
            val priceBoxPolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
            composer.z(-1323940314)
            val priceBoxDensity = composer.o(CompositionLocalsKt.d())
            val priceBoxDirection = composer.o(CompositionLocalsKt.i())
            val priceBoxViewConfig = composer.o(CompositionLocalsKt.m())
            val priceBoxFactory = uiNode.a()
            val priceBoxContent = LayoutKt.b(priceBoxModifier)
            if (!(composer.j() is j0.e_2<*>)) {
                f_2.c()
            }
            composer.F()
            if (composer.f()) {
                composer.p(priceBoxFactory)
            } else {
                composer.r()
            }
            composer.G()
            val priceBoxUpdater = Updater.a(composer)
            Updater.c(priceBoxUpdater, priceBoxPolicy, uiNode.d())
            Updater.c(priceBoxUpdater, priceBoxDensity, uiNode.b())
            Updater.c(priceBoxUpdater, priceBoxDirection, uiNode.c())
            Updater.c(priceBoxUpdater, priceBoxViewConfig, uiNode.f())
            composer.c()
            priceBoxContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            composer.z(-483455358)
            val pricePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
            composer.z(-1323940314)
            val priceDensity = composer.o(CompositionLocalsKt.d())
            val priceDirection = composer.o(CompositionLocalsKt.i())
            val priceViewConfig = composer.o(CompositionLocalsKt.m())
            val priceFactory = uiNode.a()
            val priceContent = LayoutKt.b(modifier)
            if (!(composer.j() is j0.e_2<*>)) {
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
            Updater.c(priceUpdater, pricePolicy, uiNode.d())
            Updater.c(priceUpdater, priceDensity, uiNode.b())
            Updater.c(priceUpdater, priceDirection, uiNode.c())
            Updater.c(priceUpdater, priceViewConfig, uiNode.f())
            composer.c()
            priceContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
            composer.z(2058660585)
            composer.z(-1163856341)
            val priceText = StoreUtils.buildPriceText(1111, item.sellPrice.toString() ?: "")
            val priceColor = b_2.a(R.color.adda_black, composer, 0)
            val priceSize = s_2.d(16)
            val fontFamilies = i_2.b
            val priceFamily = fontFamilies.b()
            val fontWeights = v_2.b
            val priceWeight = fontWeights.a()
            val priceStyle = a0_2(priceColor, priceSize, priceWeight, null, null, priceFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null)
            TextKt.b(priceText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, priceStyle, composer, 0, 0, 32766)
            composer.O()
            composer.O()
            composer.u()
            composer.O()
            composer.O()
            // With no coupon holder, the divider and offers rows are replaced by an empty column
            // with 15 dp bottom padding. This keeps space under the price.
            if (theOffers != null) {
                // Each branch of the coupon check opens with its own key and closes it before the
                // common closing runs. This one closes at the end of the offers block, the spacer
                // branch at the end of the else block.
                composer.z(-1831994823)
                composer.z(-483455358)
                val couponPolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                composer.z(-1323940314)
                val couponDensity = composer.o(CompositionLocalsKt.d())
                val couponDirection = composer.o(CompositionLocalsKt.i())
                val couponViewConfig = composer.o(CompositionLocalsKt.m())
                val couponFactory = uiNode.a()
                val couponContent = LayoutKt.b(modifier)
                if (!(composer.j() is j0.e_2<*>)) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(couponFactory)
                } else {
                    composer.r()
                }
                composer.G()
                val couponUpdater = Updater.a(composer)
                Updater.c(couponUpdater, couponPolicy, uiNode.d())
                Updater.c(couponUpdater, couponDensity, uiNode.b())
                Updater.c(couponUpdater, couponDirection, uiNode.c())
                Updater.c(couponUpdater, couponViewConfig, uiNode.f())
                composer.c()
                couponContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-1163856341)
                val dividerRowModifier = PaddingKt.m(modifier, 0f, 0f, h_2.g(12f), 0f, 11, null)
                composer.z(693286680)
                val dividerRowPolicy = RowKt.a(arrangement.g(), alignment.j(), composer, 0)
                composer.z(-1323940314)
                val dividerRowDensity = composer.o(CompositionLocalsKt.d())
                val dividerRowDirection = composer.o(CompositionLocalsKt.i())
                val dividerRowViewConfig = composer.o(CompositionLocalsKt.m())
                val dividerRowFactory = uiNode.a()
                val dividerRowContent = LayoutKt.b(dividerRowModifier)
                if (!(composer.j() is j0.e_2<*>)) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(dividerRowFactory)
                } else {
                    composer.r()
                }
                composer.G()
                val dividerRowUpdater = Updater.a(composer)
                Updater.c(dividerRowUpdater, dividerRowPolicy, uiNode.d())
                Updater.c(dividerRowUpdater, dividerRowDensity, uiNode.b())
                Updater.c(dividerRowUpdater, dividerRowDirection, uiNode.c())
                Updater.c(dividerRowUpdater, dividerRowViewConfig, uiNode.f())
                composer.c()
                dividerRowContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-678309503)
                val dividerColor = b_2.a(R.color.color_9797, composer, 0)
                DividerKt.a(
                    SizeKt.u(SizeKt.n(modifier, 0f, 1, null), h_2.g(1f)),
                    dividerColor,
                    0f,
                    0f,
                    composer,
                    6,
                    12
                )
                composer.O()
                composer.O()
                composer.u()
                composer.O()
                composer.O()
                composer.z(693286680)
                val offerRowPolicy = RowKt.a(arrangement.g(), alignment.j(), composer, 0)
                composer.z(-1323940314)
                val offerRowDensity = composer.o(CompositionLocalsKt.d())
                val offerRowDirection = composer.o(CompositionLocalsKt.i())
                val offerRowViewConfig = composer.o(CompositionLocalsKt.m())
                val offerRowFactory = uiNode.a()
                val offerRowContent = LayoutKt.b(modifier)
                if (!(composer.j() is j0.e_2<*>)) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(offerRowFactory)
                } else {
                    composer.r()
                }
                composer.G()
                val offerRowUpdater = Updater.a(composer)
                Updater.c(offerRowUpdater, offerRowPolicy, uiNode.d())
                Updater.c(offerRowUpdater, offerRowDensity, uiNode.b())
                Updater.c(offerRowUpdater, offerRowDirection, uiNode.c())
                Updater.c(offerRowUpdater, offerRowViewConfig, uiNode.f())
                composer.c()
                offerRowContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-678309503)
                val iconModifier = PaddingKt.m(modifier, 0f, h_2.g(4f), 0f, h_2.g(12f), 5, null)
                composer.z(-483455358)
                val iconPolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                composer.z(-1323940314)
                val iconDensity = composer.o(CompositionLocalsKt.d())
                val iconDirection = composer.o(CompositionLocalsKt.i())
                val iconViewConfig = composer.o(CompositionLocalsKt.m())
                val iconFactory = uiNode.a()
                val iconContent = LayoutKt.b(iconModifier)
                if (!(composer.j() is j0.e_2<*>)) {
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
                Updater.c(iconUpdater, iconPolicy, uiNode.d())
                Updater.c(iconUpdater, iconDensity, uiNode.b())
                Updater.c(iconUpdater, iconDirection, uiNode.c())
                Updater.c(iconUpdater, iconViewConfig, uiNode.f())
                composer.c()
                iconContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-1163856341)
                // A zero discount shows the generic offers icon and text; anything else shows the coupon and its code
                val iconRes = if (theOffers.i()?.discountValue != 0) {
                    // Each icon outcome opens with its own key, and the single closing call after
                    // the painter lookup serves both.
                    composer.z(-671674545)
                    R.drawable.ic_coupon_percentage
                } else {
                    composer.z(-671674486)
                    R.drawable.ic_cat_offer_yellow
                }
                val iconPainter = r1.e_2.c(iconRes, composer, 0)
                composer.O()
                val iconScale = c_2.a.b()
                ImageKt.a(
                    iconPainter,
                    null,
                    SizeKt.u(SizeKt.o(modifier, h_2.g(12f)), h_2.g(12f)),
                    null,
                    iconScale,
                    0f,
                    null,
                    composer,
                    25016,
                    104
                )
                composer.O()
                composer.O()
                composer.u()
                composer.O()
                composer.O()
                val offerTextStart = h_2.g(4f)
                val offerTextModifier = PaddingKt.m(modifier, offerTextStart, h_2.g(2f), h_2.g(6f), 0f, 8, null)
                composer.z(-483455358)
                val offerTextPolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                composer.z(-1323940314)
                val offerTextDensity = composer.o(CompositionLocalsKt.d())
                val offerTextDirection = composer.o(CompositionLocalsKt.i())
                val offerTextViewConfig = composer.o(CompositionLocalsKt.m())
                val offerTextFactory = uiNode.a()
                val offerTextContent = LayoutKt.b(offerTextModifier)
                if (!(composer.j() is j0.e_2<*>)) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(offerTextFactory)
                } else {
                    composer.r()
                }
                composer.G()
                val offerTextUpdater = Updater.a(composer)
                Updater.c(offerTextUpdater, offerTextPolicy, uiNode.d())
                Updater.c(offerTextUpdater, offerTextDensity, uiNode.b())
                Updater.c(offerTextUpdater, offerTextDirection, uiNode.c())
                Updater.c(offerTextUpdater, offerTextViewConfig, uiNode.f())
                composer.c()
                offerTextContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-1163856341)
                composer.z(-671673419)
                // The icon, the offer text and the "use code" block all compare discountValue with
                // 0 the same way, so they always agree. If theOffers.i() returns null, the test
                // becomes null != 0, which is true. A null coupon therefore takes the coupon path:
                // couponTextOf receives null, and the code text further down falls back to "".
                val offerText = if (theOffers.i()?.discountValue != 0) {
                    MahaPackRecommendationActivity.couponTextOf(activity, theOffers.i())
                } else {
                    r1.g_2.b(R.string.offers_available_text, composer, 0)
                }
                composer.O()
                val offerTextStyle = a0_2(b_2.a(R.color.color_4040, composer, 0), s_2.d(12), null, null, null, fontFamilies.b(), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262108, null)
                TextKt.b(offerText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, offerTextStyle, composer, 0, 0, 32766)
                composer.O()
                composer.O()
                composer.u()
                composer.O()
                composer.O()
                // The divider, the "use code" label and the code appear only on the coupon path.
                // The generic offers path ends after its text.
                if (theOffers.i()?.discountValue != 0) {
                    val codeDividerModifier = PaddingKt.m(modifier, 0f, h_2.g(4f), 0f, h_2.g(10f), 5, null)
                    composer.z(-483455358)
                    val codeDividerPolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                    composer.z(-1323940314)
                    val codeDividerDensity = composer.o(CompositionLocalsKt.d())
                    val codeDividerDirection = composer.o(CompositionLocalsKt.i())
                    val codeDividerViewConfig = composer.o(CompositionLocalsKt.m())
                    val codeDividerFactory = uiNode.a()
                    val codeDividerContent = LayoutKt.b(codeDividerModifier)
                    if (!(composer.j() is j0.e_2<*>)) {
                        f_2.c()
                    }
                    composer.F()
                    if (composer.f()) {
                        composer.p(codeDividerFactory)
                    } else {
                        composer.r()
                    }
                    composer.G()
                    val codeDividerUpdater = Updater.a(composer)
                    Updater.c(codeDividerUpdater, codeDividerPolicy, uiNode.d())
                    Updater.c(codeDividerUpdater, codeDividerDensity, uiNode.b())
                    Updater.c(codeDividerUpdater, codeDividerDirection, uiNode.c())
                    Updater.c(codeDividerUpdater, codeDividerViewConfig, uiNode.f())
                    composer.c()
                    codeDividerContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                    composer.z(2058660585)
                    composer.z(-1163856341)
                    val codeDividerColor = b_2.a(R.color.color_9797, composer, 0)
                    DividerKt.a(SizeKt.u(SizeKt.o(modifier, h_2.g(15f)), h_2.g(1f)), codeDividerColor, 0f, 0f, composer, 6, 12)
                    composer.O()
                    composer.O()
                    composer.u()
                    composer.O()
                    composer.O()
                    val useCodeModifier = PaddingKt.m(modifier, h_2.g(6f), h_2.g(2f), 0f, 0f, 12, null)
                    composer.z(-483455358)
                    val useCodePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                    composer.z(-1323940314)
                    val useCodeDensity = composer.o(CompositionLocalsKt.d())
                    val useCodeDirection = composer.o(CompositionLocalsKt.i())
                    val useCodeViewConfig = composer.o(CompositionLocalsKt.m())
                    val useCodeFactory = uiNode.a()
                    val useCodeContent = LayoutKt.b(useCodeModifier)
                    if (!(composer.j() is j0.e_2<*>)) {
                        f_2.c()
                    }
                    composer.F()
                    if (composer.f()) {
                        composer.p(useCodeFactory)
                    } else {
                        composer.r()
                    }
                    composer.G()
                    val useCodeUpdater = Updater.a(composer)
                    Updater.c(useCodeUpdater, useCodePolicy, uiNode.d())
                    Updater.c(useCodeUpdater, useCodeDensity, uiNode.b())
                    Updater.c(useCodeUpdater, useCodeDirection, uiNode.c())
                    Updater.c(useCodeUpdater, useCodeViewConfig, uiNode.f())
                    composer.c()
                    useCodeContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                    composer.z(2058660585)
                    composer.z(-1163856341)
                    val useCodeText = r1.g_2.b(R.string.use_code, composer, 0)
                    val useCodeStyle = a0_2(b_2.a(R.color.color_4040, composer, 0), s_2.d(12), null, null, null, fontFamilies.b(), null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262108, null)
                    TextKt.b(useCodeText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, useCodeStyle, composer, 0, 0, 32766)
                    composer.O()
                    composer.O()
                    composer.u()
                    composer.O()
                    composer.O()
                    val codeModifier = PaddingKt.m(modifier, h_2.g(4f), h_2.g(2f), 0f, 0f, 12, null)
                    composer.z(-483455358)
                    val codePolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                    composer.z(-1323940314)
                    val codeDensity = composer.o(CompositionLocalsKt.d())
                    val codeDirection = composer.o(CompositionLocalsKt.i())
                    val codeViewConfig = composer.o(CompositionLocalsKt.m())
                    val codeFactory = uiNode.a()
                    val codeContent = LayoutKt.b(codeModifier)
                    if (!(composer.j() is j0.e_2<*>)) {
                        f_2.c()
                    }
                    composer.F()
                    if (composer.f()) {
                        composer.p(codeFactory)
                    } else {
                        composer.r()
                    }
                    composer.G()
                    val codeUpdater = Updater.a(composer)
                    Updater.c(codeUpdater, codePolicy, uiNode.d())
                    Updater.c(codeUpdater, codeDensity, uiNode.b())
                    Updater.c(codeUpdater, codeDirection, uiNode.c())
                    Updater.c(codeUpdater, codeViewConfig, uiNode.f())
                    composer.c()
                    codeContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                    composer.z(2058660585)
                    composer.z(-1163856341)
                    // A coupon without a code, or a null coupon, shows an empty code text.
                    val couponCode = theOffers.i()?.code ?: ""
                    val codeColor = b_2.a(R.color.coupon_green, composer, 0)
                    val codeSize = s_2.d(12)
                    val codeFamily = fontFamilies.b()
                    val codeWeight = fontWeights.a()
                    val codeStyle = a0_2(codeColor, codeSize, codeWeight, null, null, codeFamily, null, 0L, null, null, null, 0L, null, null, null, null, 0L, null, 262104, null)
                    TextKt.b(couponCode, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, codeStyle, composer, 0, 0, 32766)
                    composer.O()
                    composer.O()
                    composer.u()
                    composer.O()
                    composer.O()
                }
                // These two runs of five calls mirror the offer row and the coupon column opened
                // above. The final call matches the branch key opened at the start of this branch.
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
            } else {
                composer.z(-1831988864)
                val spacerModifier = PaddingKt.m(modifier, 0f, 0f, 0f, h_2.g(15f), 7, null)
                composer.z(-483455358)
                val spacerPolicy = ColumnKt.a(arrangement.h(), alignment.i(), composer, 0)
                composer.z(-1323940314)
                val spacerDensity = composer.o(CompositionLocalsKt.d())
                val spacerDirection = composer.o(CompositionLocalsKt.i())
                val spacerViewConfig = composer.o(CompositionLocalsKt.m())
                val spacerFactory = uiNode.a()
                val spacerContent = LayoutKt.b(spacerModifier)
                if (!(composer.j() is j0.e_2<*>)) {
                    f_2.c()
                }
                composer.F()
                if (composer.f()) {
                    composer.p(spacerFactory)
                } else {
                    composer.r()
                }
                composer.G()
                val spacerUpdater = Updater.a(composer)
                Updater.c(spacerUpdater, spacerPolicy, uiNode.d())
                Updater.c(spacerUpdater, spacerDensity, uiNode.b())
                Updater.c(spacerUpdater, spacerDirection, uiNode.c())
                Updater.c(spacerUpdater, spacerViewConfig, uiNode.f())
                composer.c()
                spacerContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                composer.z(2058660585)
                composer.z(-1163856341)
                composer.O()
                composer.O()
                composer.u()
                composer.O()
                composer.O()
                composer.O()
            }
            // These three runs of five calls mirror, in reverse order, the price box, the content
            // column and the outer row opened above. The badge below therefore comes after the
            // whole row, as its sibling, not inside it.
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
            // Badge on the first pack when it has a hot-selling rank
            if (index == 0) {
                // A rank of zero or below means no badge. Packs after the first never get one,
                // even with a rank.
                if (item.hotSellingRank1M > 0) {
                    composer.z(693286680)
                    val badgePolicy = RowKt.a(arrangement.g(), alignment.j(), composer, 0)
                    composer.z(-1323940314)
                    val badgeDensity = composer.o(CompositionLocalsKt.d())
                    val badgeDirection = composer.o(CompositionLocalsKt.i())
                    val badgeViewConfig = composer.o(CompositionLocalsKt.m())
                    val badgeFactory = uiNode.a()
                    val badgeContent = LayoutKt.b(modifier)
                    if (!(composer.j() is j0.e_2<*>)) {
                        f_2.c()
                    }
                    composer.F()
                    if (composer.f()) {
                        composer.p(badgeFactory)
                    } else {
                        composer.r()
                    }
                    composer.G()
                    val badgeUpdater = Updater.a(composer)
                    Updater.c(badgeUpdater, badgePolicy, uiNode.d())
                    Updater.c(badgeUpdater, badgeDensity, uiNode.b())
                    Updater.c(badgeUpdater, badgeDirection, uiNode.c())
                    Updater.c(badgeUpdater, badgeViewConfig, uiNode.f())
                    composer.c()
                    badgeContent.invoke(z0_2.a(z0_2.b(composer)), composer, 0)
                    composer.z(2058660585)
                    composer.z(-678309503)
                    val badgeShape = e0.g_2.b(0, 16, 16, 0)
                    h0.e_2.a(
                        SizeKt.u(SizeKt.o(PaddingKt.m(modifier, 0f, h_2.g(8f), 0f, 0f, 13, null), h_2.g(18f)), h_2.g(84f)),
                        badgeShape,
                        b_2.a(R.color.color1, composer, 0),
                        0L,
                        null,
                        0f,
                        `ComposableSingletons$MahaPackRecommendationActivityKt`.a.c(),
                        composer,
                        1572870,
                        56
                    )
                    composer.O()
                    composer.O()
                    composer.u()
                    composer.O()
                    composer.O()
                }
            }
            // Pairs with the start call guarded at the top of this branch.
            if (ComposerKt.O()) {
                ComposerKt.Y()
            }
        }
    }
}
