package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.torvador.app.R
import com.torvador.utils.ToastHelper
import com.torvador.utils.ToastType
import com.torvador.utils.Utils
import app.content.sync.EbookFileManager
import app.handouts.HandoutsEntity
import handouts.HandoutsState

class HandoutsLandscapeDialog : ThemedFullScreenDialog<HandoutsState>() {

    /**
     * Receives the file URL, the local file name or null, and the entity. While it is null, clicks
     * still update the selection but open nothing.
     */
    private var onHandoutClick: ((String?, String?, HandoutsEntity) -> Unit)? = null

    // Click handler of a handout row: without network only fully downloaded files (progress 100) can be opened.
    private fun onItemClick(
        mItem: HandoutsEntity,
        mRememberObserver: MutableState<Int>,
        index: Int
    ): (Int) -> Unit = {
        if (!Utils.hasActiveNetwork() && mItem.downloadingProgress != 100) {
            ToastHelper.showToast(
                requireContext(),
                getString(R.string.internet_is_not_connected),
                ToastType.ERROR
            )
        } else {
            // The selected index is stored before the callback runs, so any composable reading
            // this state recomposes to mark the row.
            mRememberObserver.value = index

            // The name comes from channelId and fileId, and is built even when the download is
            // incomplete and the name is not passed on.
            val fileName = EbookFileManager.buildFileName(
                mItem.channelId,
                mItem.fileId
            )
            // The file name is passed only when the download is complete (progress 100); otherwise
            // it is null, so the receiver has only the URL to open the handout from.
            onHandoutClick?.invoke(
                mItem.fileUrl,
                if (mItem.downloadingProgress == 100) fileName else null,
                mItem
            )

        }
    }

    @Composable
    override fun BottomSheetContent(
        uiState: HandoutsState,
        handoutsList: List<HandoutsEntity>
    ) {
        val openDialog = remember { mutableStateOf(false) }
        // Holds the row whose alert is shown. The empty entity is only a placeholder until a row
        // sets it.
        val mItem = remember { mutableStateOf(HandoutsEntity()) }

        when {
            // The loader appears only while there are no handouts and loading is still running.
            // Every other state, including NoHandouts after loading, shows the list, which may be
            // empty.
            uiState is HandoutsState.NoHandouts && uiState.isLoading -> {
                halfScreenLoadingBridge()
            }

            else -> {
                Column {
                    val interactionSource = remember { MutableInteractionSource() }
                    ConstraintLayout(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        val (handoutIcon, crossIcon) = createRefs()
                        Text(
                            modifier = Modifier.padding(
                                start = 24.dp,
                                top = 16.dp,
                                bottom = 16.dp
                            ).constrainAs(handoutIcon) {
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                start.linkTo(parent.start)
                                // Both ends are linked and the width wraps, so the title is
                                // centred between the parent start and the close icon.
                                end.linkTo(crossIcon.start)
                            },
                            text = stringResource(id = R.string.handouts),
                            style = TextStyle(
                                color = colorResource(id = R.color.adda_black),
                                fontSize = 16.sp
                            )
                        )

                        Image(
                            painter = painterResource(id = R.drawable.ic_cross),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(end = 24.dp)
                                .constrainAs(crossIcon) {
                                    // Tops and bottoms match the title, so the icon stays
                                    // vertically centred on it.
                                    top.linkTo(handoutIcon.top)
                                    bottom.linkTo(handoutIcon.bottom)
                                    end.linkTo(parent.end)
                                }
                                .width(20.dp)
                                .height(20.dp)
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = { dialog?.cancel() }
                                )
                        )
                    }

                    Divider(
                        modifier = Modifier.padding(
                            start = 24.dp,
                            end = 24.dp
                        ),
                        thickness = 1.dp,
                        color = colorResource(id = R.color.handouts_divider_dark)
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // weight(1f, fill = false) caps the scrollable list at the leftover height so
                    // the bottom spacer stays on screen, yet lets a short list shrink to its
                    // content.
                    Column(
                        modifier = Modifier.verticalScroll(rememberScrollState())
                            .weight(1f, fill = false)
                    ) {
                        HandoutsItems(
                            handoutsList,
                            { item, open ->
                                mItem.value = item
                                openDialog.value = open
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The alert exists only while openDialog is true. Its callback writes the flag
                    // back, so it can close itself.
                    if (openDialog.value) {
                        CustomAlertDialog(
                            mItem.value,
                            openDialog = { openDialog.value = it }
                        )
                    }
                }
            }
        }
    }

    /**
     * The element stretches to fill the space between handoutIcon's end and icon's start.
     */
    private fun ConstraintLayoutScope.constrainItem(handoutIcon: ConstrainedLayoutReference, icon: ConstrainedLayoutReference) = { constrainAs: ConstrainScope ->
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(handoutIcon.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(icon.start)
        constrainAs.width = Dimension.fillToConstraints
    }
}
