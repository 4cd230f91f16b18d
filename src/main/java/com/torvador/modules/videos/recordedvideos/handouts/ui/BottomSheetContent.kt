/*
 * Renders the handouts bottom sheet from a HandoutsState, a list of entities and two shared
 * MutableStates. While the state is a loading NoHandouts it shows HandoutsDialog's half-screen
 * loader. Otherwise it draws a title, a divider and the scrollable list through
 * HandoutsDialog.HandoutsItems, whose selection callback is a SelectItemLambda over mItem and
 * openDialog. The alert dialog is composed only while openDialog.value is true, and it shows the
 * entity held in mItem at that time.
 */
package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvador.app.R
import app.handouts.HandoutsEntity
import handouts.HandoutsState

internal class BottomSheetContent(
    private val uiState: HandoutsState,
    private val dialog: HandoutsDialog,
    private val openDialog: MutableState<Boolean>,
    private val mItem: MutableState<HandoutsEntity>,
    private val handoutsList: List<HandoutsEntity>
) {

    @Composable
    fun Content() {
        // Both checks are needed. Any other state, including a NoHandouts that is not loading,
        // goes to the list branch even when handoutsList is empty.
        if (uiState is HandoutsState.NoHandouts && uiState.isLoading()) {
            dialog.HalfScreenLoading()
        } else {
            // At most 350 dp high; the list below takes what the title and spacers leave.
            Column(modifier = Modifier.heightIn(0.dp, 350.dp)) {
                Text(
                    text = stringResource(R.string.handouts),
                    modifier = Modifier.padding(start = 24.dp, top = 16.dp, bottom = 16.dp),
                    style = TextStyle(color = colorResource(R.color.adda_black), fontSize = 16.sp, fontWeight = FontWeight.Medium)
                )
                Divider(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                    color = colorResource(R.color.handouts_divider_dark),
                    thickness = 1.dp
                )
                Spacer(modifier = Modifier.height(4.dp))
                // weight(1f, false) lets the list take only the height left under the 350 dp cap
                // without stretching when it is short, and verticalScroll lets the rest scroll.
                Column(modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f, false)) {
                    // Remembered item-selection callback, recreated when either state changes.
                    val selectItem = remember(mItem, openDialog) { SelectItemLambda(mItem, openDialog) }
                    dialog.HandoutsItems(handoutsList, selectItem)
                }
                Spacer(modifier = Modifier.height(24.dp))
                // Reading openDialog.value here subscribes Content to it, so setting it to true or
                // false adds or removes the dialog on the next recomposition.
                if (openDialog.value) {
                    val item = mItem.value
                    // Keyed only on openDialog, so changing mItem alone keeps the existing action.
                    val updateOpenDialog = remember(openDialog) { UpdateOpenDialogLambda(openDialog) }
                    dialog.CustomAlertDialog(item, updateOpenDialog)
                }
            }
        }
    }
}
