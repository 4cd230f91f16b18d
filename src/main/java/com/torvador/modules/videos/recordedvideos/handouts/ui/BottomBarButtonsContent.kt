/*
 * Lays out a two-button confirmation row inside a ConstraintLayout scope supplied by the caller: a
 * grey cancel button on the left and a dark red delete button on the right. Content must run
 * inside that layout, because it creates refs and calls constrainAs on that scope. Each button's
 * constraints link to the other button, and both widths are fillToConstraints, so the pair divides
 * the row, with 18 dp outer and 8 dp inner padding. Cancel only passes false to openDialog. Delete
 * goes through DeleteItemLambda, which closes the dialog and then acts on the item if there is
 * one.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.torvador.app.R
import app.handouts.HandoutsEntity

/** Content of the confirmation bar: a cancel button and a delete button. */
class BottomBarButtonsContent(
    private val scope: ConstraintLayoutScope,
    private val openDialog: Function1<Boolean, Unit>,
    private val mItem: HandoutsEntity?,
    private val dialog: HandoutsDialog
) {

    @Composable
    fun Content() = with(scope) {
        val (cancelButton, downloadButton) = createRefs()
        val cornerRadius = 6.dp
        val buttonHeight = 40.dp
        // ConstrainDownloadButtonLambda places the cancel button, not the download button: it ends
        // the cancel button at downloadButton's start. It is rebuilt only when that reference
        // changes.
        val cancelConstraints = remember(downloadButton) { ConstrainDownloadButtonLambda(downloadButton) }
        val outerPadding = 18.dp
        val innerPadding = 8.dp
        // Remembered per openDialog, so the cancel click handler keeps the same instance across
        // recompositions while the callback stays the same.
        val dismissAction = remember(openDialog) { DismissDialogLambda(openDialog) }
        Button(
            onClick = dismissAction,
            modifier = Modifier.height(buttonHeight).constrainAs(cancelButton, cancelConstraints)
                .padding(start = outerPadding, end = innerPadding),
            shape = RoundedCornerShape(cornerRadius),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.btn_bg_grey)),
            content = `ComposableSingletons$HandoutsDialogKt`.cancelButtonContent
        )
        // ConstrainCancelButtonLambda places the delete button, which is laid out by the
        // downloadButton ref, and starts it at the cancel button's end. Changing either constraint
        // class alone breaks the mutual link.
        val deleteConstraints = remember(cancelButton) { ConstrainCancelButtonLambda(cancelButton) }
        // Unlike the dismiss action, this is created anew on every composition and captures the
        // current item, which may be null.
        Button(
            onClick = DeleteItemLambda(openDialog, mItem, dialog),
            modifier = Modifier.height(buttonHeight).constrainAs(downloadButton, deleteConstraints)
                .padding(start = innerPadding, end = outerPadding),
            shape = RoundedCornerShape(cornerRadius),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.dark_red)),
            content = `ComposableSingletons$HandoutsDialogKt`.deleteButtonContent
        )
    }
}
