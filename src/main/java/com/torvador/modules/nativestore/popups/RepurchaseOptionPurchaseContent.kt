@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torvador.modules.nativestore.popups

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvador.app.R
import com.torvador.modules.nativestore.model.StoreProductData
import com.torvador.modules.nativestore.payment.MahaPackData
import com.torvador.modules.nativestore.payment.MahaPackItem

/**
 * Composable content with a header, a one-line subtitle, a scrollable list of features from the
 * first maha pack, and a full-width button below them. It is a Function2 over Composer and the
 * changed mask, so an instance can be passed directly as composable content.
 */
internal class RepurchaseOptionPurchaseContent(
    private val mahapackData: MahaPackData?,
    private val dialog: RepurchaseOptionDialog,
    private val packageId: Int
) : Function2<Composer, Int, Unit> {

    /**
     * This only forwards. All layout lives in composeContent.
     */
    override fun invoke(composer: Composer, changed: Int) {
        this@RepurchaseOptionPurchaseContent.composeContent(composer, changed)
    }

    /**
     * Node creation, the node updater and the measure-policy helpers used below are internal
     * Compose API. This opt-in and the file-level suppression are what allow calling them.
     */
    @OptIn(InternalComposeApi::class)
    fun composeContent(
        composer: Composer, changed: Int
    ) {
        // The low bits of changed carry the caller's change flags. When they report no change and
        // the composer allows skipping, the previous output is kept and nothing below is rebuilt.
        // The mask and the expected value follow the Compose calling convention and must not be
        // changed on their own.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and the traceEventEnd at the bottom are both guarded by the same check,
            // so they are emitted as a pair or not at all.
            if (isTraceInProgress()) {
                traceEventStart(
                    -338534457,
                    changed,
                    -1,
                    "com.torvador.modules.nativestore.popups.RepurchaseOptionDialog.ViewPurchase.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (RepurchaseOptionDialog.kt:395)"
                )
            }
            val companion = Modifier
            val boxModifier = companion.fillMaxHeight().fillMaxWidth()
                .background(colorResource(R.color.outer_card, composer, 0))
            // The button's click lambda captures these locals. A click therefore uses the data,
            // dialog and package id that were passed to this instance.
            val data = mahapackData
            val dialog2 = dialog
            val packageId2 = packageId
            composer.startReplaceableGroup(733328855)
            val alignment = Alignment.Companion
            val boxMeasurePolicy = rememberBoxMeasurePolicy(alignment.TopStart, false, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val boxDensity = composer.consume(LocalDensity)
            val boxLayoutDirection = composer.consume(LocalLayoutDirection)
            val boxViewConfiguration = composer.consume(LocalViewConfiguration)
            val nodeCompanion = ComposeUiNode.Companion
            val boxConstructor = nodeCompanion.Constructor
            val boxMaterializer = materializerOf(boxModifier)
            // Every layout below repeats this pattern. It checks the applier and creates or reuses
            // the node. It then sets the measure policy, density, layout direction and view
            // configuration with reusing disabled, and finally materializes the modifier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // inserting is true only when this node is composed for the first time. On later
            // passes useNode keeps the existing node, so its state and position are preserved.
            if (composer.inserting) {
                composer.createNode(boxConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val boxUpdater = Updater<ComposeUiNode>(composer)
            boxUpdater.set(boxMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            boxUpdater.set(boxDensity, nodeCompanion.SetDensity)
            boxUpdater.set(boxLayoutDirection, nodeCompanion.SetLayoutDirection)
            boxUpdater.set(boxViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            boxMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            val boxScope = BoxScopeInstance
            // The box stacks its children, so the button row is drawn over this column. The 68.dp
            // bottom padding is at least that row's height: 8.dp above, plus the 50.dp button,
            // plus 8.dp below, is 66.dp. So when the row sits at the box's bottom edge, the last
            // feature stays clear of it.
            val contentModifier = companion.padding(bottom = 68.dp)
            composer.startReplaceableGroup(-483455358)
            val arrangement = Arrangement
            val contentMeasurePolicy = columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val contentDensity = composer.consume(LocalDensity)
            val contentLayoutDirection = composer.consume(LocalLayoutDirection)
            val contentViewConfiguration = composer.consume(LocalViewConfiguration)
            val contentConstructor = nodeCompanion.Constructor
            val contentMaterializer = materializerOf(contentModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(contentConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val contentUpdater = Updater<ComposeUiNode>(composer)
            contentUpdater.set(contentMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            contentUpdater.set(contentDensity, nodeCompanion.SetDensity)
            contentUpdater.set(contentLayoutDirection, nodeCompanion.SetLayoutDirection)
            contentUpdater.set(contentViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            contentMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val contentColumnScope = ColumnScopeInstance
            val smallPadding = 8f
            val headerStart = Dp(smallPadding)
            val mediumPadding = 12f
            // The header has 8.dp start, 12.dp top and 14.dp end padding. The subtitle below
            // shares the 8.dp start, so both lines begin at the same x offset.
            val headerModifier =
                companion.padding(start = headerStart, top = Dp(mediumPadding), end = 14.dp)
            composer.startReplaceableGroup(-483455358)
            val headerMeasurePolicy = columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val headerDensity = composer.consume(LocalDensity)
            val headerLayoutDirection = composer.consume(LocalLayoutDirection)
            val headerViewConfiguration = composer.consume(LocalViewConfiguration)
            val headerConstructor = nodeCompanion.Constructor
            val headerMaterializer = materializerOf(headerModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(headerConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val headerUpdater = Updater<ComposeUiNode>(composer)
            headerUpdater.set(headerMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            headerUpdater.set(headerDensity, nodeCompanion.SetDensity)
            headerUpdater.set(headerLayoutDirection, nodeCompanion.SetLayoutDirection)
            headerUpdater.set(headerViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            headerMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            Text(
                stringResource(R.string.save_more_p, composer, 0),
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
                TextStyle(
                    color = colorResource(R.color.adda_black, composer, 0),
                    fontSize = 16.sp,
                    fontWeight = y1.v_2.b.a()
                ),
                composer,
                0,
                0,
                32766
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val subtitleModifier =
                companion.padding(start = Dp(smallPadding), top = 4.dp).fillMaxWidth(1.0f)
            composer.startReplaceableGroup(-483455358)
            val subtitleMeasurePolicy = columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val subtitleDensity = composer.consume(LocalDensity)
            val subtitleLayoutDirection = composer.consume(LocalLayoutDirection)
            val subtitleViewConfiguration = composer.consume(LocalViewConfiguration)
            val subtitleConstructor = nodeCompanion.Constructor
            val subtitleMaterializer = materializerOf(subtitleModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(subtitleConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val subtitleUpdater = Updater<ComposeUiNode>(composer)
            subtitleUpdater.set(subtitleMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            subtitleUpdater.set(subtitleDensity, nodeCompanion.SetDensity)
            subtitleUpdater.set(subtitleLayoutDirection, nodeCompanion.SetLayoutDirection)
            subtitleUpdater.set(subtitleViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            subtitleMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // The subtitle is a single line: soft wrap is off, maxLines is 1 and overflow is
            // Ellipsis. A long subtitle is cut with an ellipsis instead of pushing the feature
            // list down.
            Text(
                stringResource(R.string.buy_our_mah, composer, 0),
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
                TextOverflow.Ellipsis,
                false,
                1,
                null,
                TextStyle(
                    color = colorResource(R.color.color_4040, composer, 0),
                    fontSize = 12.sp
                ),
                composer,
                0,
                3120,
                22526
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // verticalScroll lets a long feature list scroll inside the box. weight(1f, fill =
            // false) caps the list at the height left after the header and subtitle, without
            // stretching a short list to fill that space.
            val featuresModifier = with(contentColumnScope) {
                // The scroll position starts at 0, the top. It is remembered across
                // recompositions, so it is not reset while this content stays in the composition.
                companion.verticalScroll(rememberScrollState(0, composer, 0, 1)).weight(1.0f, false)
            }
            composer.startReplaceableGroup(-483455358)
            val featuresMeasurePolicy = columnMeasurePolicy(arrangement.Top, alignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val featuresDensity = composer.consume(LocalDensity)
            val featuresLayoutDirection = composer.consume(LocalLayoutDirection)
            val featuresViewConfiguration = composer.consume(LocalViewConfiguration)
            val featuresConstructor = nodeCompanion.Constructor
            val featuresMaterializer = materializerOf(featuresModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(featuresConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val featuresUpdater = Updater<ComposeUiNode>(composer)
            featuresUpdater.set(featuresMeasurePolicy, nodeCompanion.SetMeasurePolicy)
            featuresUpdater.set(featuresDensity, nodeCompanion.SetDensity)
            featuresUpdater.set(featuresLayoutDirection, nodeCompanion.SetLayoutDirection)
            featuresUpdater.set(featuresViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            featuresMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            // Feature list of the first maha pack, if there is one.
            val mahaPacks: List<MahaPackItem>? = data?.mahaPacks?.takeIf { it.isNotEmpty() }
            // Because of the takeIf above, get(0) never runs on an empty list. Null data, an empty
            // list or a null hlsJson all skip the feature rows entirely.
            val hlsJson = mahaPacks?.get(0)?.hlsJson
            // The conditional list sits in its own replaceable group, so the slots after it keep
            // stable positions whether or not there are features to show.
            composer.startReplaceableGroup(-945411012)
            if (hlsJson != null) {
                val iterator = hlsJson.iterator()
                while (iterator.hasNext()) {
                    // Every element of hlsJson must be an HLSObj; any other element type throws
                    // ClassCastException here.
                    val hlsObj = iterator.next() as StoreProductData.HLSObj
                    // Rows carry no per-item key, so across recompositions they are matched by
                    // position in hlsJson, not by item.
                    composer.startReplaceableGroup(693286680)
                    val rowModifier = Modifier
                    val rowArrangement = Arrangement
                    val rowHorizontalArrangement = rowArrangement.Start
                    val rowAlignment = Alignment.Companion
                    val featureRowPolicy =
                        rowMeasurePolicy(rowHorizontalArrangement, rowAlignment.Top, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val rowDensity = composer.consume(LocalDensity)
                    val rowLayoutDirection = composer.consume(LocalLayoutDirection)
                    val rowViewConfiguration = composer.consume(LocalViewConfiguration)
                    val rowConstructor = nodeCompanion.Constructor
                    val rowMaterializer = materializerOf(rowModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val rowUpdater = Updater<ComposeUiNode>(composer)
                    rowUpdater.set(featureRowPolicy, nodeCompanion.SetMeasurePolicy)
                    rowUpdater.set(rowDensity, nodeCompanion.SetDensity)
                    rowUpdater.set(rowLayoutDirection, nodeCompanion.SetLayoutDirection)
                    rowUpdater.set(rowViewConfiguration, nodeCompanion.SetViewConfiguration)
                    composer.enableReusing()
                    rowMaterializer(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-678309503)
                    // The check icon has 16.dp top padding and the label has 12.dp, so the icon
                    // sits 4.dp lower than the top of the text.
                    val iconModifier = rowModifier.padding(
                        start = Dp(smallPadding),
                        top = 16.dp,
                        bottom = Dp(smallPadding)
                    )
                    composer.startReplaceableGroup(-483455358)
                    val iconMeasurePolicy =
                        columnMeasurePolicy(rowArrangement.Top, rowAlignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val iconDensity = composer.consume(LocalDensity)
                    val iconLayoutDirection = composer.consume(LocalLayoutDirection)
                    val iconViewConfiguration = composer.consume(LocalViewConfiguration)
                    val iconConstructor = nodeCompanion.Constructor
                    val iconMaterializer = materializerOf(iconModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(iconConstructor)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val iconUpdater = Updater<ComposeUiNode>(composer)
                    iconUpdater.set(iconMeasurePolicy, nodeCompanion.SetMeasurePolicy)
                    iconUpdater.set(iconDensity, nodeCompanion.SetDensity)
                    iconUpdater.set(iconLayoutDirection, nodeCompanion.SetLayoutDirection)
                    iconUpdater.set(iconViewConfiguration, nodeCompanion.SetViewConfiguration)
                    composer.enableReusing()
                    iconMaterializer(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1163856341)
                    Image(
                        painterResource(R.drawable.ic_check, composer, 0),
                        null,
                        null,
                        null,
                        null,
                        0.0f,
                        ColorFilter.tint(colorResource(R.color.blackWhite, composer, 0)),
                        composer,
                        56,
                        60
                    )
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    val labelModifier = rowModifier.padding(
                        start = 5.dp,
                        top = Dp(mediumPadding),
                        end = 3.dp
                    )
                    composer.startReplaceableGroup(-483455358)
                    val labelMeasurePolicy =
                        columnMeasurePolicy(rowArrangement.Top, rowAlignment.Start, composer, 0)
                    composer.startReplaceableGroup(-1323940314)
                    val labelDensity = composer.consume(LocalDensity)
                    val labelLayoutDirection = composer.consume(LocalLayoutDirection)
                    val labelViewConfiguration = composer.consume(LocalViewConfiguration)
                    val labelConstructor = nodeCompanion.Constructor
                    val labelMaterializer = materializerOf(labelModifier)
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(labelConstructor)
                    } else {
                        composer.useNode()
                    }
                    composer.disableReusing()
                    val labelUpdater = Updater<ComposeUiNode>(composer)
                    labelUpdater.set(labelMeasurePolicy, nodeCompanion.SetMeasurePolicy)
                    labelUpdater.set(labelDensity, nodeCompanion.SetDensity)
                    labelUpdater.set(labelLayoutDirection, nodeCompanion.SetLayoutDirection)
                    labelUpdater.set(labelViewConfiguration, nodeCompanion.SetViewConfiguration)
                    composer.enableReusing()
                    labelMaterializer(SkippableUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    composer.startReplaceableGroup(-1163856341)
                    val key: String = hlsObj.key
                    Text(
                        key,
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
                        TextStyle(
                            color = colorResource(R.color.color_4040, composer, 0),
                            fontSize = 12.sp
                        ),
                        composer,
                        0,
                        0,
                        32766
                    )
                    // For each item, the label column and then the feature row are fully closed
                    // before the next iteration opens a new row under the same group key.
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                }
            }
            // This first closes the conditional feature group. It then closes the features column
            // and the content column with five calls each. The root box stays open after this
            // point because the button row is its second child.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val bottomCompanion = Modifier
            val bottomBackground =
                bottomCompanion.background(colorResource(R.color.outer_card, composer, 0))
            val bottomAlignment = Alignment.Companion
            val bottomRowModifier = with(boxScope) {
                bottomBackground.align(u0.a_2.a.a())
            }.background(colorResource(R.color.outer_card, composer, 0))
            composer.startReplaceableGroup(693286680)
            val bottomArrangement = Arrangement
            val bottomRowPolicy =
                rowMeasurePolicy(bottomArrangement.Start, bottomAlignment.Top, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val bottomRowDensity = composer.consume(LocalDensity)
            val bottomRowLayoutDirection = composer.consume(LocalLayoutDirection)
            val bottomRowViewConfiguration = composer.consume(LocalViewConfiguration)
            val bottomRowConstructor = nodeCompanion.Constructor
            val bottomRowMaterializer = materializerOf(bottomRowModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(bottomRowConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val bottomRowUpdater = Updater<ComposeUiNode>(composer)
            bottomRowUpdater.set(bottomRowPolicy, nodeCompanion.SetMeasurePolicy)
            bottomRowUpdater.set(bottomRowDensity, nodeCompanion.SetDensity)
            bottomRowUpdater.set(bottomRowLayoutDirection, nodeCompanion.SetLayoutDirection)
            bottomRowUpdater.set(bottomRowViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            bottomRowMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val buttonRowScope = RowScopeInstance
            val buttonPadding = 8f
            val bottomColumnBottom = Dp(buttonPadding)
            val bottomColumnModifier = bottomCompanion
                .padding(top = Dp(buttonPadding), bottom = bottomColumnBottom)
                .background(colorResource(R.color.outer_card, composer, 0))
            composer.startReplaceableGroup(-483455358)
            val bottomColumnPolicy =
                columnMeasurePolicy(bottomArrangement.Top, bottomAlignment.Start, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val bottomColumnDensity = composer.consume(LocalDensity)
            val bottomColumnLayoutDirection = composer.consume(LocalLayoutDirection)
            val bottomColumnViewConfiguration = composer.consume(LocalViewConfiguration)
            val bottomColumnConstructor = nodeCompanion.Constructor
            val bottomColumnMaterializer = materializerOf(bottomColumnModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(bottomColumnConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val bottomColumnUpdater = Updater<ComposeUiNode>(composer)
            bottomColumnUpdater.set(bottomColumnPolicy, nodeCompanion.SetMeasurePolicy)
            bottomColumnUpdater.set(bottomColumnDensity, nodeCompanion.SetDensity)
            bottomColumnUpdater.set(bottomColumnLayoutDirection, nodeCompanion.SetLayoutDirection)
            bottomColumnUpdater.set(bottomColumnViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            bottomColumnMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            val buttonRowModifier =
                bottomCompanion.background(colorResource(R.color.outer_card, composer, 0))
            composer.startReplaceableGroup(693286680)
            val buttonRowPolicy =
                rowMeasurePolicy(bottomArrangement.Start, bottomAlignment.Top, composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val buttonRowDensity = composer.consume(LocalDensity)
            val buttonRowLayoutDirection = composer.consume(LocalLayoutDirection)
            val buttonRowViewConfiguration = composer.consume(LocalViewConfiguration)
            val buttonRowConstructor = nodeCompanion.Constructor
            val buttonRowMaterializer = materializerOf(buttonRowModifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(buttonRowConstructor)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            val buttonRowUpdater = Updater<ComposeUiNode>(composer)
            buttonRowUpdater.set(buttonRowPolicy, nodeCompanion.SetMeasurePolicy)
            buttonRowUpdater.set(buttonRowDensity, nodeCompanion.SetDensity)
            buttonRowUpdater.set(buttonRowLayoutDirection, nodeCompanion.SetLayoutDirection)
            buttonRowUpdater.set(buttonRowViewConfiguration, nodeCompanion.SetViewConfiguration)
            composer.enableReusing()
            buttonRowMaterializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            Spacer(with(buttonRowScope) { bottomCompanion.weight(1.0f) }, composer, 0)
            val buttonShape = RoundedCornerShape(6.dp)
            // fillMaxWidth comes before the 8.dp start and end padding. The button's visible width
            // is therefore the row width minus 16.dp, while its height stays 50.dp.
            val buttonModifier = bottomCompanion
                .height(50.dp)
                .fillMaxWidth()
                .padding(start = Dp(buttonPadding), end = Dp(buttonPadding))
            // Only the background colour is set here. The label sets its own white text colour in
            // its TextStyle.
            val buttonColors = ButtonDefaults.buttonColors(
                colorResource(R.color.red_strip, composer, 0),
                0L,
                0L,
                0L,
                composer,
                32768,
                14
            )
            val buttonBorder = BorderStroke(1.dp, z0.a0_2.b.d())
            val buttonData = data
            // The content lambda is wrapped with a fixed key and tracking on, so the composer can
            // restart the label on its own without recomposing the whole dialog body.
            Button(
                {
                    // This runs on each click, not during composition. It receives the dialog, the
                    // package id and the pack data captured when the button was composed.
                    launchMahaPackRecommendation(dialog2, packageId2, buttonData)
                },
                buttonModifier,
                false,
                null,
                null,
                buttonShape,
                buttonBorder,
                buttonColors,
                null,
                composableLambda(composer, -1415695341, true) { _: RowScope, contentComposer: Composer, contentChanged: Int ->
                    if ((contentChanged and 81) == 16 && contentComposer.skipping) {
                        // When the label's inputs report no change and skipping is allowed, the
                        // previous label is kept.
                        contentComposer.skipToGroupEnd()
                    } else {
                        // The takeIf guards get(0). A null or empty mahaPacks list, or a missing
                        // btnText, leaves the button without label text instead of throwing.
                        val text = buttonData?.mahaPacks?.takeIf { it.isNotEmpty() }?.get(0)?.btnText ?: ""
                        Text(
                            text,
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
                            TextStyle(color = colorResource(R.color.white, contentComposer, 0)),
                            contentComposer,
                            0,
                            0,
                            32766
                        )
                    }
                },
                composer,
                806879280,
                284
            )
            // The bottom half closes in this order: the button row, then the column holding it,
            // then the outer row. Each closes its inner groups, then its node, then its outer
            // groups. Adding or removing a child layout means adding or removing its matching five
            // end calls here.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // These five calls close the root box opened at the top: its two inner groups, its
            // node, then its measure-policy group and outer group. Every start above must be
            // matched by an end in reverse order, or later groups are read at the wrong slot
            // positions on the next recomposition.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
