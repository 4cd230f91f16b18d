/*
 * Shows a bottom sheet of stream options as radio rows, reports the picked row's index to a
 * listener and then closes. newInstance packs the index, title and list into the fragment
 * arguments, and onCreateView reads them back into a ComposeView that renders BottomSheetContent.
 * BottomSheetContent lays out the title and a divider, then calls GroupedRadioButton for the rows.
 * The current selection lives in Compose state seeded from the passed index. Tapping a row's text
 * or its radio sets that state, calls onSelectListener and dismisses the sheet. onViewCreated then
 * turns off dragging on the sheet.
 */
package com.torvador.modules.videos.recordedvideos

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.theme.AppTypography
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvador.app.R

class PlayerDialog : BottomSheetDialogFragment() {
    /**
     * Kept only in this field, not in the arguments bundle. When it is null, a tap still updates
     * the selection and dismisses the sheet, but nobody is notified.
     */
    private var onSelectListener: ((Int) -> Unit)? = null

    fun setOnSelectListener(listener: ((Int) -> Unit)?) {
        onSelectListener = listener
    }

    companion object {
        /**
         * The bundle keys written here must match the ones onCreateView reads, or the sheet falls
         * back to index 0 and null values.
         */
        fun newInstance(streamIndex: Int, streamingList: ArrayList<String>, title: String): PlayerDialog {
            val bottomSheet: PlayerDialog = PlayerDialog()
            val bundle: Bundle = Bundle()
            bundle.putInt("STREAM_INDEX", streamIndex)
            bundle.putString("TITLE", title)
            bundle.putStringArrayList("STREAMING_LIST", streamingList)
            bottomSheet.arguments = bundle
            return bottomSheet
        }
    }

    @Composable
    fun BottomSheetContent(streamingList: ArrayList<String>?, selectedQualityIndex: Int, title: String?) {
        // The top corners are rounded by 5 percent, and the transparent window background set in
        // onCreateView lets those corners show.
        Surface(
            shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5),
            color = colorResource(id = R.color.whiteBlack),
        ) {
        Column {
            Text(
                text = title ?: "",
                modifier = Modifier.padding(start = 24.dp, end = 0.dp, top = 16.dp, bottom = 16.dp),
                style = TextStyle(
                    color = colorResource(R.color.adda_black),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )

            Divider(
                color = colorResource(R.color.divider_color),
                thickness = 1.dp,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 0.dp, bottom = 0.dp)
            )

            Spacer(modifier = Modifier.height(4.dp))

            // The title is passed down so GroupedRadioButton can decide whether to add quality
            // suffixes to labels.
            GroupedRadioButton(streamingList, selectedQualityIndex,title)

            Spacer(modifier = Modifier.height(24.dp))
        }}
    }

    @Composable
    fun GroupedRadioButton(
        items: List<String>?,
        selectedQualityIndex: Int,
        sectionTitle: String?
    ) {
        // remember has no key, so only the first composition's selectedQualityIndex is used. The
        // state matters briefly, since every tap also dismisses the sheet.
        val selectedItem = remember { mutableStateOf(selectedQualityIndex) }

        // A null list renders no rows. The index handed to the listener is the item's position in
        // this list.
        items?.forEachIndexed { index, item ->
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth()) {
                val (tvPlayerQuality, rbPlayerQuality) = createRefs()


                // Labels change only when sectionTitle equals the video_quality string. Then the
                // last item gets " - " plus the uppercased data_saver text, and index 1 gets the
                // hd suffix when there are more than 3 items. With four items a, b, c, d, the
                // labels are b - hd and d - DATA SAVER. With three items, only the last is
                // suffixed. A single item is also the last, so it gets the data saver suffix.
                ClickableText(modifier = Modifier
                    .padding(start = 24.dp, end = 18.dp, top = 10.dp, bottom = 0.dp)
                    .constrainAs(tvPlayerQuality) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        // The text's bottom is tied to the radio's top, which stacks the label
                        // above its radio button inside each row.
                        bottom.linkTo(rbPlayerQuality.top)
                        width = Dimension.fillToConstraints
                    },
                    text = AnnotatedString(
                        if (sectionTitle==getString(R.string.video_quality))
                            if (index==items.size-1)
                                item+" - "+getString(R.string.data_saver).uppercase()
                            else if (index==1 && items.size>3)
                                item+" - "+getString(R.string.hd)
                            else
                                item
                        else item),
                    style = TextStyle(
                        color = colorResource(R.color.adda_black),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppTypography.fontFamily,
                        textAlign = TextAlign.Start
                    ),
                    onClick = {
                        selectedItem.value = index
                        onSelectListener?.invoke(index)
                        dismissAllowingStateLoss()
                    })

                RadioButton(
                    modifier = Modifier.padding(start = 0.dp, end = 18.dp, top = 8.dp, bottom = 0.dp)
                        .constrainAs(rbPlayerQuality) {
                            // Linking both the start and the end to the label centres the radio
                            // across the label's width.
                            start.linkTo(tvPlayerQuality.start)
                            end.linkTo(tvPlayerQuality.end)
                            bottom.linkTo(parent.bottom)
                        },
                    selected = selectedItem.value == index,
                    onClick = {
                        selectedItem.value = index
                        onSelectListener?.invoke(index)
                        dismissAllowingStateLoss()
                    },
                    enabled = true,
                    colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(R.color.dark_red),
                        unselectedColor = colorResource(R.color.blackWhite)
                    )

                )
            }
        }
    }
    /**
     * Runs on cancel, such as the back key, but not on the dismiss done after a row tap. It
     * forwards the event to the host activity only when that activity implements OnCancelListener.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // handle event
        if (activity is DialogInterface.OnCancelListener) {
            (activity as? DialogInterface.OnCancelListener)?.onCancel(dialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The title feature has to be requested before content is attached, which is why it is
        // done here in onCreateView.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)

        arguments?.let {
            // getInt returns 0 when the key is absent, so the first row would be preselected.
            val selectedQualityIndex = it.getInt("STREAM_INDEX")
            val streamingList =  it.getStringArrayList("STREAMING_LIST")
            val title = it.getString("TITLE")

            val composeView = ComposeView(requireContext())
            composeView.setContent {
                BottomSheetContent(streamingList, selectedQualityIndex, title)
            }

            return composeView
        }

        // Without arguments, an empty ComposeView is returned and the sheet shows no content.
        val composeView = ComposeView(requireContext())
        composeView.setContent {
        }

        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast relies on BottomSheetDialogFragment's default onCreateDialog, which supplies a
        // BottomSheetDialog.
        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior
        // With dragging off, the sheet cannot be swiped down. It closes through a row tap or a
        // cancel event instead.
        behavior.isDraggable = false

    }
}
