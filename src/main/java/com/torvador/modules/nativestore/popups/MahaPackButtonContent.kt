/*
 * Renders the label of a purchase button inside a Row as two stacked lines in white sans-serif
 * text. The bottom line pairs a fixed "starting from" caption with a price built from the first
 * maha pack's sell price. It reads only the passed-in MahaPackData and holds no state of its own.
 */
package com.torvador.modules.nativestore.popups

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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvador.app.R
import com.torvador.modules.nativestore.payment.MahaPackData

import app.storeutils.StoreUtils

// Button content: "buy now" label above a row with the "starting from" label and the price of the first maha pack.
@Composable
internal fun RowScope.MahaPackButtonContent(
    mahapackData: MahaPackData?
) {
    // Centering the column keeps the bold label aligned over the narrower caption-and-price row
    // below it.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.buy_now_m),
            style = TextStyle(
                color = colorResource(R.color.white),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.SansSerif
            )
        )
        Row {
            // The caption and the price each sit in their own column, so each text centers only
            // within its own width.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.starting_fr),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = 11.sp,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
            // A 2 dp start padding keeps the price from touching the caption.
            Column(
                modifier = Modifier.padding(start = 2.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The price falls back to 0f when the data is null, the pack list is null or the
                // list is empty, so a button is still drawn before packs load. For example, packs
                // whose first sellPrice is 499f show that amount, while an empty list shows 0.
                Text(
                    text = StoreUtils.buildPriceText(
                        1111,
                        StoreUtils.formatAmount(
                            mahapackData?.mahaPacks
                                ?.takeIf { it.isNotEmpty() }
                                ?.get(0)
                                ?.sellPrice
                                ?: 0f
                        )
                    ),
                    style = TextStyle(
                        color = colorResource(R.color.white),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
        }
    }
}
