/*
 * Draws the repurchase button's label as a column on the outer-card background. A bold 12sp action
 * title, chosen by isRepurchaseAllowed, sits above a row that pairs the smaller "for" label with
 * the bold price. Because it is a RowScope extension, it can only be called inside a Row, such as
 * a button's content slot.
 */
package com.torvador.modules.nativestore.popups

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvador.app.R

/**
 * Label of the repurchase card's button: "Repurchase" (or "Buy now" when repurchase is not
 * allowed) over a row with the "for" label and the price.
 */
@Composable
fun RowScope.RepurchaseButtonContent(isRepurchaseAllowed: Boolean, price: String) {
    // The background covers the bounds of this column, which holds the title, the "for" label and
    // the price.
    Column(
        modifier = Modifier.background(colorResource(R.color.outer_card)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shows R.string.repurchase when repurchase is allowed, otherwise R.string.buy_now; only
        // the wording changes, while the style stays the same.
        Text(
            stringResource(if (isRepurchaseAllowed) R.string.repurchase else R.string.buy_now),
            style = TextStyle(color = colorResource(R.color.coloref3), fontSize = 12.sp, fontWeight = FontWeight.Bold)
        )
        // Start arrangement and top alignment put the label and the price side by side, with their
        // tops lined up even though their sizes differ, 11sp against 12sp.
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // At 11sp and regular weight, this label reads smaller than the bold 12sp price
                // beside it.
                Text(
                    stringResource(R.string.for_dialog),
                    style = TextStyle(color = colorResource(R.color.adda_black), fontSize = 11.sp)
                )
            }
            // The padding keeps the price apart from the "for" label.
            Column(modifier = Modifier.padding(2.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // The price string is rendered unchanged, so any currency symbol or formatting
                // must already be in it.
                Text(
                    price,
                    style = TextStyle(color = colorResource(R.color.adda_black), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}
