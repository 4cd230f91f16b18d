/*
 * Builds a Compose card for one pack item. An image is shown only when imgUrl is set. Below it is
 * a text block of fixed height, with the title at the top and the formatted price at the bottom.
 * Calling the instance runs renderPackCard, so the card can be used like a composable function,
 * but only from composable code.
 */
package com.torvador.modules.nativestore

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.torvador.app.R
import com.torvador.modules.nativestore.payment.MahaPackItem
import app.storeutils.StoreUtils

/**
 * Holds a single item and reads all of its displayed fields while composing, so a new instance is
 * needed to show another item.
 */
class MahaPackItemCard(private val mahaPackItem: MahaPackItem) {
    /**
     * Allows calling the object itself, as in MahaPackItemCard(item)(), in place of calling
     * renderPackCard directly.
     */
    @Composable
    operator fun invoke() {
        renderPackCard()
    }

    @Composable
    fun renderPackCard() {
        Column(
            modifier = Modifier.background(
                color = colorResource(id = R.color.whiteBlack_mahapack)
            )
        ) {
            // With a null imgUrl no image slot is laid out, so the card holds only the text block.
            mahaPackItem.imgUrl?.let {
                Column {
                    // The image is loaded asynchronously through Coil. Crop fills the whole
                    // 100dp-high, full-width box and trims whatever overflows, so images of any
                    // aspect ratio keep the same card height.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = mahaPackItem.imgUrl,
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .height(100.dp)
                            .fillMaxWidth()
                            // Rounded top corners only (percent of the shape size)
                            .clip(RoundedCornerShape(5, 5, 0, 0)),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            // The height of 93dp, minus 8dp of padding at top and bottom, leaves 77dp for the
            // content. SpaceBetween pins the title to the top and the price to the bottom of that
            // space. Because the background comes after the padding, it fills only the inner area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(93.dp)
                    .padding(8.dp, 8.dp, 8.dp, 8.dp)
                    .fillMaxHeight()
                    .background(
                        color = colorResource(id = R.color.whiteBlack_mahapack),
                    ),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Column {
                    // A null title renders as empty text. Longer titles are cut to two lines,
                    // ending in an ellipsis.
                    Text(
                        mahaPackItem.title ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TextStyle(
                            color = colorResource(id = R.color.listing_title),
                            fontSize = 15.sp,
                        )
                    )
                }

                Column(
                    modifier = Modifier.padding(top = 4.dp)
                ) {

                    // The price text comes from StoreUtils.buildPriceText, given the constant 1111
                    // and the string form of sellPrice.
                    Text(
                        StoreUtils.buildPriceText(1111, mahaPackItem.sellPrice.toString() ?: ""),
                        style = TextStyle(
                            color = colorResource(id = R.color.blackWhite),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.SansSerif,
                        )

                    )
                }
            }
        }
    }
}
