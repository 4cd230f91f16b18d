package com.torvador.modules.nativestore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.storeutils.StoreUtils

import coil.compose.rememberAsyncImagePainter

import com.torvador.app.R
import com.torvador.modules.nativestore.model.CouponData
import com.torvador.modules.nativestore.payment.MahaPackItem

/**
 * Renders a single MahaPack item: the optional image, title, price, the coupon or offers row,
 * and a badge on the first pack when it has a hot-selling rank.
 */
internal class MahaPackItemRenderer(
    private val index: Int,
    private val mahaPackItem: MahaPackItem,
    private val couponState: MutableState<CouponData?>?,
    private val activity: MahaPackRecommendationActivity
) {

    /** All work happens in renderPackItem. */
    @Composable
    operator fun invoke() {
        renderPackItem()
    }

    /**
     * Layout: an outer row holds the optional image column and a content column. The content
     * column stacks the title, then a price box with the price, then either the divider and offers
     * rows or a bottom spacer. A badge row may follow the outer row.
     */
    @Composable
    private fun renderPackItem() {
        // Both inputs are read once into locals, so every branch below sees the same item and
        // the same coupon holder for this pass.
        val item = mahaPackItem
        val theOffers = couponState
        // This one base modifier is the starting point for every child. Each child adds its
        // own padding and size to it rather than inheriting another child's.
        val modifier = Modifier
        Row(modifier) {
            // With no image URL the image column is skipped entirely, and the content column
            // starts at the row's leading edge.
            if (item.imgUrl != null) {
                Column(modifier.padding(horizontal = 12.dp, vertical = 12.dp)) {
                    Image(
                        painter = rememberAsyncImagePainter(item.imgUrl),
                        contentDescription = null,
                        modifier = modifier.height(96.dp).width(96.dp).clip(RoundedCornerShape(6.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Column(
                modifier = modifier.fillMaxWidth().fillMaxHeight()
                    .background(colorResource(R.color.whiteBlack_mahapack)),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column(modifier.padding(top = 12.dp, end = 12.dp)) {
                    // A missing title renders as empty text, so the title column keeps its place
                    // and padding.
                    Text(
                        item.title ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(color = colorResource(R.color.listing_title), fontSize = 14.sp)
                    )
                }
                Column(modifier.padding(top = 15.dp)) {
                    Column(modifier) {
                        Text(
                            StoreUtils.buildPriceText(1111, item.sellPrice.toString() ?: ""),
                            style = TextStyle(
                                color = colorResource(R.color.adda_black),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Default
                            )
                        )
                    }
                    // With no coupon holder, the divider and offers rows are replaced by an empty
                    // column with 15 dp bottom padding. This keeps space under the price.
                    if (theOffers != null) {
                        OffersColumn(theOffers)
                    } else {
                        Column(modifier.padding(bottom = 15.dp)) {}
                    }
                }
            }
        }
        // Badge on the first pack when it has a hot-selling rank. A rank of zero or below means
        // no badge. Packs after the first never get one, even with a rank.
        if (index == 0 && item.hotSellingRank1M > 0) {
            Row(modifier) {
                Surface(
                    modifier = modifier.padding(top = 8.dp).height(18.dp).width(84.dp),
                    shape = RoundedCornerShape(0, 16, 16, 0),
                    color = colorResource(R.color.color1),
                    content = bestsellerBadge
                )
            }
        }
    }

    /**
     * The divider, then the offer row. The icon, the offer text and the "use code" block all
     * compare discountValue with 0 the same way, so they always agree. A null coupon takes the
     * generic offers path.
     */
    @Composable
    private fun OffersColumn(theOffers: MutableState<CouponData?>) {
        val modifier = Modifier
        val hasCoupon = theOffers.value != null && theOffers.value?.discountValue != 0
        val smallText = TextStyle(
            color = colorResource(R.color.color_4040),
            fontSize = 12.sp,
            fontFamily = FontFamily.Default
        )
        Column(modifier) {
            Row(modifier.padding(end = 12.dp)) {
                Divider(modifier.fillMaxWidth().width(1.dp), color = colorResource(R.color.color_9797))
            }
            Row(modifier) {
                Column(modifier.padding(top = 4.dp, bottom = 12.dp)) {
                    // A zero discount or a null coupon shows the generic offers icon and text;
                    // anything else shows the coupon and its code.
                    Image(
                        painter = painterResource(if (hasCoupon) R.drawable.ic_coupon_percentage else R.drawable.ic_cat_offer_yellow),
                        contentDescription = null,
                        modifier = modifier.height(12.dp).width(12.dp),
                        contentScale = ContentScale.FillBounds
                    )
                }
                Column(modifier.padding(start = 4.dp, top = 2.dp, end = 6.dp)) {
                    Text(
                        if (hasCoupon) activity.formatCouponText(theOffers.value)
                        else stringResource(R.string.offers_available_text),
                        style = smallText
                    )
                }
                // The divider, the "use code" label and the code appear only on the coupon path.
                if (hasCoupon) {
                    Column(modifier.padding(top = 4.dp, bottom = 10.dp)) {
                        Divider(modifier.height(15.dp).width(1.dp), color = colorResource(R.color.color_9797))
                    }
                    Column(modifier.padding(start = 6.dp, top = 2.dp)) {
                        Text(stringResource(R.string.use_code), style = smallText)
                    }
                    Column(modifier.padding(start = 4.dp, top = 2.dp)) {
                        // A coupon without a code shows an empty code text.
                        Text(
                            theOffers.value?.code ?: "",
                            style = TextStyle(
                                color = colorResource(R.color.coupon_green),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Default
                            )
                        )
                    }
                }
            }
        }
    }
}
