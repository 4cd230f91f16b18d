package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torvador.app.R
import app.handouts.HandoutsEntity
import j0.k0_2
import kotlin.jvm.internal.Lambda

/**
 * Content of one handout row's constraint layout: file name, handout icon, an action icon chosen
 * by download progress, a progress indicator while downloading, and a divider.
 */
class HandoutsItemRenderer(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val item: HandoutsEntity,
    private val dialog: HandoutsLandscapeDialog,
    private val rememberObserver: k0_2,
    private val index: Int,
    private val openDialog: Function2<*, *, *>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        renderHandoutItem(p1, p2)
    }

    @Composable
    fun renderHandoutItem(
        composer: Composer,
        changedFlags: Int
    ) {
        val unchangedFlag = 2
        // Skips the whole row when the composer is skipping and the low flag bits mark the
        // parameters unchanged.
        if (((changedFlags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The helpers hash is read before reset so that any helper change made during this
            // pass can be detected at the end.
            val hashCode = scope.helpersHashCode
            // Resetting before createRefs makes the references start afresh for this pass.
            scope.reset()
            // Flags of the scope parameter derived from the enclosing layout's flags.
            val scopeFlags = ((changed shr 3) and 0x70) or 8
            // When the derived flags carry no state for the scope, the composer is asked directly:
            // 4 records a changed scope, 2 an unchanged one.
            val flags = if ((scopeFlags and 0xe) == 0) {
                scopeFlags or (if (composer.changed(scope)) 4 else unchangedFlag)
            } else {
                scopeFlags
            }
            if ((flags and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Five references in declaration order: title, icon, handoutIcon, divider,
                // progress. Progress is only constrained while a download is running.
                val refs = scope.createRefs()
                val title = refs.component1()
                val icon = refs.component2()
                val handoutIcon = refs.component3()
                val divider = refs.component4()
                val progress = refs.component5()
                val fileName = AnnotatedString(item.fileName)
                val textStyle = TextStyle(
                    color = colorResource(R.color.adda_black),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )
                val modifier = Modifier.padding(end = 18.dp)
                // Each constraint lambda is remembered and rebuilt only when a reference it
                // captures changes, so constrainAs otherwise gets the same instance across
                // recompositions.
                composer.startReplaceableGroup(511388516)
                val changed1 = composer.changed(handoutIcon) or composer.changed(icon)
                var cachedValue = composer.rememberedValue()
                if (changed1 || cachedValue === Composer.Empty) {
                    cachedValue = HandoutsItemTitleConstraint(handoutIcon, icon)
                    composer.updateRememberedValue(cachedValue)
                }
                composer.endReplaceableGroup()
                // Tapping the file name passes the item, its index and rememberObserver to the
                // click action.
                ClickableText(
                    text = fileName,
                    modifier = with(scope) {
                        modifier.constrainAs(title, cachedValue as Function1<ConstrainScope, Unit>)
                    },
                    style = textStyle,
                    onClick = HandoutsItemClickAction(item, rememberObserver, index, dialog)
                )
                val painter: Painter = painterResource(R.drawable.ic_handout_icon)
                val modifier1 = Modifier.padding(start = 24.dp, end = 12.dp)
                composer.startReplaceableGroup(1157296644)
                val changed2 = composer.changed(title)
                var cachedValue2 = composer.rememberedValue()
                if (changed2 || cachedValue2 === Composer.Empty) {
                    cachedValue2 = HandoutsItemIconConstraint(
                        title
                    )
                    composer.updateRememberedValue(cachedValue2)
                }
                composer.endReplaceableGroup()
                Image(
                    painter = painter,
                    contentDescription = "",
                    modifier = with(scope) {
                        modifier1.constrainAs(handoutIcon, cachedValue2 as Function1<ConstrainScope, Unit>)
                    }
                )
                val modifier2 = Modifier.padding(end = 24.dp)
                composer.startReplaceableGroup(1157296644)
                val changed3 = composer.changed(title)
                var cachedValue3 = composer.rememberedValue()
                if (changed3 || cachedValue3 === Composer.Empty) {
                    cachedValue3 = HandoutsItemIconModifierConstraint(
                        title
                    )
                    composer.updateRememberedValue(cachedValue3)
                }
                composer.endReplaceableGroup()
                // The action icon's modifier is built once and shared by all three progress
                // branches.
                val constrainAs = with(scope) {
                    modifier2.constrainAs(
                        icon,
                        cachedValue3 as Function1<ConstrainScope, Unit>
                    )
                }
                // Progress picks the action icon. 0 shows download. 1 to 99 shows cancel plus a
                // progress indicator. Anything else, including 100 or a negative value, shows
                // delete. For example, 42 shows cancel with the indicator, and -1 shows delete.
                val downloadingProgress = item.downloadingProgress
                if (downloadingProgress == 0) {
                    composer.startReplaceableGroup(-850043379)
                    Image(
                        painter = painterResource(R.drawable.ic_download_handout),
                        contentDescription = "",
                        modifier = constrainAs.clickable(
                            onClick = HandoutsItemStartDownload(dialog, item)
                        )
                    )
                    composer.endReplaceableGroup()
                } else if (downloadingProgress in 1 until 100) {
                    composer.startReplaceableGroup(-850042172)
                    Image(
                        painter = painterResource(R.drawable.ic_cancel_handout_downloading),
                        contentDescription = "",
                        modifier = constrainAs.clickable(
                            onClick = HandoutsItemCancelDownload(
                                dialog,
                                item
                            )
                        )
                    )
                    val downloadingProgress2 = item.downloadingProgress
                    val modifier3 = Modifier.padding(end = 24.dp)
                    composer.startReplaceableGroup(1157296644)
                    val changed4 = composer.changed(title)
                    var cachedValue4 = composer.rememberedValue()
                    if (changed4 || cachedValue4 === Composer.Empty) {
                        cachedValue4 = HandoutsItemTitleRowConstraint(title)
                        composer.updateRememberedValue(cachedValue4)
                    }
                    composer.endReplaceableGroup()

                    HandoutsLandscapeDialog.downloadingProgressIndicatorBridge(
                        dialog,
                        downloadingProgress2,
                        with(scope) {
                            modifier3.constrainAs(progress, cachedValue4 as Function1<ConstrainScope, Unit>)
                        },
                        composer,
                        512
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(-850041019)
                    Image(
                        painter = painterResource(R.drawable.ic_delete_handout),
                        contentDescription = "",
                        modifier = constrainAs.clickable(
                            onClick = HandoutsItemOpenDialog(
                                openDialog,
                                item
                            )
                        )
                    )
                    composer.endReplaceableGroup()
                }
                // Material's Divider treats 0.dp as a hairline, so this draws a one-pixel line
                // rather than nothing.
                val thickness = 0.dp
                val dividerColor = colorResource(R.color.handouts_divider_dark)
                val topPadding = 10.dp
                val endPadding = 24.dp
                val modifier4 = Modifier.padding(
                    start = 24.dp,
                    top = topPadding,
                    end = endPadding
                )
                // The divider hangs off the action icon's reference, which every progress branch
                // constrains, so its position doesn't depend on the branch taken.
                composer.startReplaceableGroup(1157296644)
                val changed5 = composer.changed(icon)
                var cachedValue5 = composer.rememberedValue()
                if (changed5 || cachedValue5 === Composer.Empty) {
                    cachedValue5 = HandoutsItemDividerConstraint(
                        icon
                    )
                    composer.updateRememberedValue(cachedValue5)
                }
                composer.endReplaceableGroup()
                Divider(
                    modifier = with(scope) {
                        modifier4.constrainAs(divider, cachedValue5 as Function1<ConstrainScope, Unit>)
                    },
                    color = dividerColor,
                    thickness = thickness
                )
            }
            // A helper change during this pass is reported to the enclosing layout through
            // onHelpersChanged.
            if (scope.helpersHashCode != hashCode) {
                onHelpersChanged()
            }
        }
    }
}
