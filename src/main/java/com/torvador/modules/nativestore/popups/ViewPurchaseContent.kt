/*
 * Draws a Compose card that stacks a bold heading, a one-line title and a scrollable list of
 * check-marked text lines, with a button row pinned over the bottom of the same Box. Each list
 * line shows the hlsJson text of one StoreProductData.HLSObj. The button hands the dialog to
 * CloseProductDetailAndDismiss and invokes the result. The price and repurchase flag are used
 * nowhere else in the card and are only passed on to RepurchaseButtonContent.
 */
package com.torvador.modules.nativestore.popups

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvador.app.R
import com.torvador.modules.nativestore.model.StoreProductData

/**
 * The repurchase card of the repurchase dialog: a header, the product title on one line, the
 * scrollable list of the product's features, and a full-width button at the bottom that closes
 * the dialog and goes back to the cart.
 */
@Composable
fun purchaseContent(
    title: String,
    list: List<StoreProductData.HLSObj?>?,
    dialog: RepurchaseOptionDialog,
    isRepurchaseAllowed: Boolean,
    price: String,
) {
    // Box stacks its children instead of laying them out in sequence, so the button row can sit on
    // top of the content column; filling both width and height makes the card cover all the space
    // the dialog gives it.
    Box(
        modifier = Modifier.fillMaxWidth().fillMaxHeight()
            .background(colorResource(R.color.outer_card))
    ) {
        // The 60.dp bottom padding leaves room for the button row that the box draws over it.
        Column(modifier = Modifier.padding(top = 10.dp, bottom = 60.dp)) {
            Column(modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 14.dp)) {
                Text(
                    stringResource(R.string.renew_your_),
                    style = TextStyle(
                        color = colorResource(R.color.adda_black),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Column(modifier = Modifier.padding(start = 8.dp, top = 4.dp).fillMaxWidth(1.0f)) {
                // One line with an ellipsis keeps the title from wrapping, so a long title never
                // pushes the list down.
                Text(
                    title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(color = colorResource(R.color.color_4040), fontSize = 12.sp)
                )
            }
            // The list takes the height that is left and scrolls; entries are drawn in order.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).weight(1.0f, false)
                    .padding(bottom = 5.dp)
            ) {
                // A null list skips the loop and draws no rows at all. A null item still draws a
                // row with a check mark, because orEmpty turns its text into an empty string; for
                // example, [a, null] gives two rows with the second one blank.
                list?.forEach { item ->
                    Row {
                        // The icon's top padding is 16 dp and the text's is 12 dp, so the check
                        // mark starts 4 dp lower than its line of text.
                        Column(modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 10.dp)) {
                            Image(
                                painterResource(R.drawable.ic_check),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(R.color.blackWhite))
                            )
                        }
                        Column(modifier = Modifier.padding(start = 5.dp, top = 12.dp)) {
                            Text(
                                item?.hlsJson.orEmpty(),
                                style = TextStyle(color = colorResource(R.color.color_4040), fontSize = 12.sp)
                            )
                        }
                    }
                }
            }
        }
        // align(BottomStart) is only available inside the Box scope and pins the row to the card's
        // bottom edge. The row is 66 dp tall (a 50 dp button plus 8 dp above and below). With its
        // opaque outer_card background it covers the column's 60 dp bottom padding and the last 6
        // dp of content above it.
        Row(
            modifier = Modifier.background(colorResource(R.color.outer_card))
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(colorResource(R.color.outer_card))
        ) {
            Column(modifier = Modifier.fillMaxWidth().background(colorResource(R.color.outer_card))) {
                Row(
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                        .background(colorResource(R.color.outer_card))
                ) {
                    // The same action closes the dialog whether or not repurchase is allowed; the
                    // flag only changes the label.
                    Button(
                        onClick = { CloseProductDetailAndDismiss(dialog)() },
                        modifier = Modifier.height(50.dp).fillMaxWidth().padding(start = 8.dp),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, colorResource(R.color.red_strip)),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.outer_card))
                    ) {
                        // The label is built from the flag and the price inside
                        // RepurchaseButtonContent; this card passes both through unchanged.
                        RepurchaseButtonContent(isRepurchaseAllowed, price)
                    }
                }
            }
        }
    }
}
