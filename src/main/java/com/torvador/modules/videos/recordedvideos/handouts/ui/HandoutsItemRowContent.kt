/*
 * Draws one handout row inside a ConstraintLayout scope supplied by the caller. The row holds the
 * file name, a handout icon, an action icon picked from downloadingProgress, a progress indicator
 * while downloading, and a divider. Tapping the name goes to ItemClickHandler. The action icon's
 * click goes to StartDownload, CancelDownload or ShowDialog, depending on the progress, and each
 * of these handlers is built from the dialog or openDialog plus this row's item. The row reads
 * mItem when it composes, so a new action icon appears only when the row is composed again with an
 * updated item.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torvador.app.R
import app.handouts.HandoutsEntity

/** Row content for one handout: file name, handout icon, action icon and divider. */
class HandoutsItemRowContent(
    private val scope: ConstraintLayoutScope,
    private val mItem: HandoutsEntity,
    private val dialog: HandoutsDialog,
    private val mRememberObserver: MutableState<Int>,
    private val index: Int,
    private val openDialog: (HandoutsEntity, Boolean) -> Unit
) {

    @Composable
    fun Content() = with(scope) {
        val (textRef, actionRef, iconRef, dividerRef, progressRef) = createRefs()
        // The text constraints are rebuilt only when iconRef or actionRef differs.
        val textConstraints = remember(iconRef, actionRef) { ConstrainHandoutRow(iconRef, actionRef) }
        // Taps on the name reach ItemClickHandler in every download state, together with the
        // shared mRememberObserver and this row's index.
        ClickableText(
            text = AnnotatedString(mItem.fileName),
            modifier = Modifier.padding(end = 18.dp).constrainAs(textRef, textConstraints),
            style = TextStyle(color = colorResource(R.color.adda_black), fontSize = 14.sp, textAlign = TextAlign.Start),
            onClick = ItemClickHandler(mItem, mRememberObserver, index, dialog)
        )
        // 24 dp is the row's outer margin. It sets the handout icon's start, the end of the action
        // icon and of the progress indicator, and both ends of the divider.
        val largePadding = 24.dp
        val iconConstraints = remember(textRef) { ConstrainTitle(textRef) }
        Image(
            painter = painterResource(R.drawable.ic_handout_icon),
            contentDescription = "",
            modifier = Modifier.padding(start = largePadding, end = 12.dp).constrainAs(iconRef, iconConstraints)
        )
        val actionConstraints = remember(textRef) { ConstrainTextRow(textRef) }
        // All three branches share one modifier constrained to actionRef, so exactly one action
        // icon fills that slot.
        val iconModifier = Modifier.padding(end = largePadding).constrainAs(actionRef, actionConstraints)
        // Negative values also fall to the last branch. For example, -1 and 100 both show the
        // delete icon.
        val progress = mItem.downloadingProgress
        // 0: not downloaded, 1..99: downloading, otherwise downloaded
        if (progress == 0) {
            Image(
                painter = painterResource(R.drawable.ic_download_handout),
                contentDescription = "",
                modifier = iconModifier.clickable(onClick = StartDownload(dialog, mItem))
            )
        } else if (progress in 1..99) {
            Image(
                painter = painterResource(R.drawable.ic_cancel_handout_downloading),
                contentDescription = "",
                modifier = iconModifier.clickable(onClick = CancelDownload(dialog, mItem))
            )
            // This remember sits inside a branch. When progress leaves 1..99 the remembered
            // constraints are dropped, and they are built again when progress returns to that
            // range.
            val progressConstraints = remember(textRef) { ConstrainIconModifier(textRef) }
            dialog.DownloadingProgressIndicator(
                mItem.downloadingProgress,
                Modifier.padding(end = largePadding).constrainAs(progressRef, progressConstraints)
            )
        } else {
            Image(
                painter = painterResource(R.drawable.ic_delete_handout),
                contentDescription = "",
                modifier = iconModifier.clickable(onClick = ShowDialog(openDialog, mItem))
            )
        }
        val dividerConstraints = remember(actionRef) { ConstrainIcon(actionRef) }
        // 24 dp at start and end and 10 dp above, with no bottom padding. Material's Divider
        // treats 0.dp as a hairline.
        Divider(
            modifier = Modifier.padding(start = largePadding, top = 10.dp, end = largePadding)
                .constrainAs(dividerRef, dividerConstraints),
            color = colorResource(R.color.handouts_divider_dark),
            thickness = 0.dp
        )
    }
}
