package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torvador.app.R
import app.handouts.HandoutsEntity
import kotlin.jvm.internal.Lambda

/**
 * Content of the bottom bar's constraint layout: a grey button that only closes the dialog and a
 * dark red button that deletes the handout. Both are 40dp high with 6dp corners.
 */
class HandoutsBottomBarButtonsRenderer(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: Function0<Unit>,
    private val openDialog: Function1<Boolean, Unit>,
    private val dirty: Int,
    private val item: HandoutsEntity?,
    private val dialog: HandoutsLandscapeDialog
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        renderBottomBarButtons(p1, p2)
    }

    @Composable
    fun renderBottomBarButtons(
        composer: Composer,
        changedFlags: Int
    ) {
        val unchangedFlag = 2
        // Skipped entirely when the composer is skipping and the low flag bits mark the parameters
        // unchanged.
        if (((changedFlags and 11) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val hashCode = scope.helpersHashCode
            scope.reset()
            // Flags of the scope parameter derived from the enclosing layout's flags.
            val scopeFlags = ((changed shr 3) and 0x70) or 8
            val flags = if ((scopeFlags and 0xe) == 0) {
                scopeFlags or (if (composer.changed(scope)) 4 else unchangedFlag)
            } else {
                scopeFlags
            }
            if ((flags and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // References in order: cancelButton, then downloadButton. Here downloadButton is
                // attached to the dark red delete button.
                val refs = scope.createRefs()
                val cancelButton = refs.component1()
                val downloadButton = refs.component2()
                val cornerRadius = 6.dp
                val roundedCornerShape = RoundedCornerShape(cornerRadius)
                val modifier = Modifier
                val buttonHeight = 40.dp
                val modifier2 = modifier.height(buttonHeight)
                // The cancel button's constraint captures downloadButton and ends above it. It is
                // rebuilt only when that reference changes.
                composer.startReplaceableGroup(1157296644)
                val changed1 = composer.changed(downloadButton)
                var cachedValue = composer.rememberedValue()
                if (changed1 || cachedValue === Composer.Empty) {
                    cachedValue = HandoutsDownloadButtonConstraint(
                        downloadButton
                    )
                    composer.updateRememberedValue(cachedValue)
                }
                composer.endReplaceableGroup()
                val constrainAs = with(scope) {
                    modifier2.constrainAs(
                        cancelButton,
                        cachedValue as Function1<ConstrainScope, Unit>
                    )
                }
                // Each button gets 18dp on its outer side and 8dp on its inner side, mirrored
                // between the two.
                val outerPadding = 18.dp
                val modifier3 = constrainAs.padding(
                    start = outerPadding,
                    end = 8.dp
                )
                val buttonColors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.btn_bg_grey)
                )
                // The close action is remembered against openDialog, so it is replaced only when a
                // different callback arrives.
                composer.startReplaceableGroup(1157296644)
                val changed2 = composer.changed(openDialog)
                var cachedValue2 = composer.rememberedValue()
                if (changed2 || cachedValue2 === Composer.Empty) {
                    cachedValue2 =
                        HandoutsCancelDialogAction(
                            openDialog
                        )
                    composer.updateRememberedValue(cachedValue2)
                }
                composer.endReplaceableGroup()
                Button(
                    onClick = cachedValue2 as Function0<Unit>,
                    modifier = modifier3,
                    shape = roundedCornerShape,
                    colors = buttonColors,
                    content = `ComposableSingletons$HandoutsLandscapeDialogKt`.`lambda-3`
                )
                val roundedCornerShape2 = RoundedCornerShape(cornerRadius)
                val modifier4 = Modifier.height(buttonHeight)
                composer.startReplaceableGroup(1157296644)
                val changed3 = composer.changed(cancelButton)
                var cachedValue3 = composer.rememberedValue()
                if (changed3 || cachedValue3 === Composer.Empty) {
                    cachedValue3 = HandoutsCancelButtonConstraint(
                        cancelButton
                    )
                    composer.updateRememberedValue(cachedValue3)
                }
                composer.endReplaceableGroup()
                val modifier5 = with(scope) {
                    modifier4.constrainAs(
                        downloadButton,
                        cachedValue3 as Function1<ConstrainScope, Unit>
                    )
                }.padding(
                    start = 8.dp,
                    end = outerPadding
                )
                val buttonColors2 = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.dark_red)
                )
                // This action is built anew on every pass. A null item makes it only close the
                // dialog.
                Button(
                    onClick = HandoutsConfirmDeleteAction(
                        openDialog,
                        item,
                        dialog
                    ),
                    modifier = modifier5,
                    shape = roundedCornerShape2,
                    colors = buttonColors2,
                    content = `ComposableSingletons$HandoutsLandscapeDialogKt`.`lambda-4`
                )
            }
            // Helper changes made during this pass are reported through onHelpersChanged.
            if (scope.helpersHashCode != hashCode) {
                onHelpersChanged()
            }
        }
    }
}
