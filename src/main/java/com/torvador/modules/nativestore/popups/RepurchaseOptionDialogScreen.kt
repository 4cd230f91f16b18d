/*
 * Shows a bottom sheet that cannot be dragged and offers two side-by-side purchase cards for one
 * package. A caller builds it with newInstance, which puts the prices, title, HLSObj list,
 * repurchase flag, package id and MahaPackData into the fragment arguments. onCreateView reads
 * them back under the same keys and passes them to the ViewPurchase composable inside a
 * ComposeView. onViewCreated then turns off dragging on the sheet.
 */
package com.torvador.modules.nativestore.popups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvador.app.R
import com.torvador.modules.nativestore.model.StoreProductData.HLSObj
import com.torvador.modules.nativestore.payment.MahaPackData
import app.storeutils.StoreUtils

class RepurchaseOptionDialog : BottomSheetDialogFragment() {

    companion object{
        /**
         * Values go into the arguments Bundle rather than fields, so they survive the system
         * recreating the fragment; each key here must match the one read in onCreateView, or the
         * read returns 0, false or null.
         */
        fun newInstance(discountPrice: Int,mrpPrice:Int,title: String, list: ArrayList<HLSObj?>,isRepurchaseAllowed:Boolean,packageId: Int, mahaPacks: MahaPackData): RepurchaseOptionDialog {
            val dialog = RepurchaseOptionDialog()
            val args = Bundle()
            args.putInt("DISCOUNT_PRICE", discountPrice)
            args.putInt("MRP_PRICE", mrpPrice)
            args.putInt("PACKAGE_ID", packageId)
            // The list and MahaPackData are stored as Parcelables, so HLSObj and MahaPackData must
            // be Parcelable.
            args.putParcelableArrayList("LIST", list)
            args.putString("TITLE", title)
            args.putBoolean("IS_REPURCHASE_ALLOWED",isRepurchaseAllowed)
            args.putParcelable("MAHAPACK_DATA",mahaPacks)
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * Builds the sheet at a fixed 388 dp height; the prices arrive as text already formatted in
     * onCreateView, and the fragment is passed as dialog so the close icon can dismiss it.
     */
    @Composable
    fun ViewPurchase(
        dialog: RepurchaseOptionDialog, title: String, price: String, mrpPrice: String, list: List<HLSObj?>? = emptyList(), isRepurchaseAllowed: Boolean, packageId: Int, mahapackData: MahaPackData?
    ) {
        Surface(shape = RoundedCornerShape(topStartPercent = 5, topEndPercent = 5), color = colorResource(R.color.card_color)) {
            Column(
                modifier = Modifier
                    .height(388.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.card_color)), ) {
                Column(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 12.dp, end = 17.dp, bottom = 10.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.card_color)),
                    horizontalAlignment = Alignment.End
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_cross), contentDescription = null, modifier = Modifier
                            .size(20.dp)
                            .semantics { contentDescription = "close" }
                            .clickable {
                                dialog.apply {
                                    // Calling dismiss on a fragment that is no longer added, such
                                    // as on a second quick tap, can throw, so the call is skipped
                                    // then.
                                    if (isAdded) {
                                        dismiss()
                                    }
                                }
                            },
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(colorResource(R.color.blackWhite)))
                }
                Row(
                    modifier = Modifier
                        .background(colorResource(R.color.card_color)), horizontalArrangement = Arrangement.Start
                ) {
                    Column(modifier = Modifier) {
                        // The left card takes half the row width, and purchaseContent fills it
                        // using the title, list, repurchase flag and formatted discount price.
                        Surface(
                            shape = RoundedCornerShape(6),
                            color = colorResource(id = R.color.outer_card),
                            elevation = 2.dp,
                            modifier = Modifier
                                .fillMaxHeight(1f)
                                .fillMaxWidth(.5f)
                                .padding(start = 16.dp, top = 3.dp, end = 5.dp, bottom = 16.dp)
                                .background(colorResource(id = R.color.transparent))

                        ) { purchaseContent(title, list, this@RepurchaseOptionDialog, isRepurchaseAllowed, price) }
                    }
                    Column {
                        // Box stacks its two Rows, so the second one draws a 70 by 14 dp strip in
                        // color1 over the top of the right card, 15 dp in from its start.
                        Box {
                            Row {
                                // The right card is filled by composeContent from the MahaPackData
                                // and package id, and mahapackData is null if that argument was
                                // missing.
                                Surface(
                                    shape = RoundedCornerShape(6),
                                    color = colorResource(id = R.color.outer_card),
                                    elevation = 2.dp,
                                    modifier = Modifier
                                        .fillMaxHeight(1f)
                                        .fillMaxWidth(1.5f)
                                        .padding(start = 5.dp, top = 3.dp, end = 10.dp, bottom = 16.dp)) { composeContent(mahapackData, this@RepurchaseOptionDialog,packageId) }
                            }
                            Row(modifier = Modifier.background(colorResource(R.color.transparent))) {
                                Surface(
                                    modifier = Modifier.padding(start = 15.dp, top = 0.dp, end = 0.dp, bottom = 4.dp).height(14.dp).width(70.dp), color = colorResource(R.color.color1)) { }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With no title bar and a transparent window background, the rounded top corners of the
        // Surface show instead of a square backdrop.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val args = arguments
        // Without arguments, as when the fragment was not built through newInstance, an empty
        // ComposeView is returned and the sheet opens blank.
        if (args != null) {
            // Missing ints and booleans default to 0 and false, and a missing title becomes an
            // empty string through orEmpty, so partial arguments still render.
            val discountPrice = args.getInt("DISCOUNT_PRICE")
            val mrpPrice = args.getInt("MRP_PRICE")
            val title = args.getString("TITLE")
            val packageId = args.getInt("PACKAGE_ID")
            val list = args.getParcelableArrayList<HLSObj>("LIST")
            val isRepurchaseAllowed = args.getBoolean("IS_REPURCHASE_ALLOWED")
            val mahapackData = args.getParcelable<MahaPackData>("MAHAPACK_DATA")

            return ComposeView(requireContext()).apply {
                setContent {
                    // Both prices go through StoreUtils.buildPriceText with the same first
                    // argument, so the composable gets display strings rather than numbers.
                    ViewPurchase(dialog = this@RepurchaseOptionDialog, title = title.orEmpty(), price = StoreUtils.buildPriceText(1111, discountPrice.toString()), mrpPrice = StoreUtils.buildPriceText(1111, mrpPrice.toString()), list = list, isRepurchaseAllowed = isRepurchaseAllowed, packageId = packageId, mahapackData)
                }
            }
        }
        return ComposeView(requireContext()).apply { setContent { } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because a BottomSheetDialogFragment creates a BottomSheetDialog, and that
        // dialog already exists by the time onViewCreated runs.
        val bottomSheetDialog = dialog as BottomSheetDialog
        // With dragging off, a swipe cannot collapse or hide the sheet, which leaves the close
        // icon as the way out from within the content.
        bottomSheetDialog.behavior.isDraggable = false
    }
}
