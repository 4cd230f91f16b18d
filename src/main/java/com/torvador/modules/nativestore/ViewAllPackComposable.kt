/*
 * Draws the view-all tile as a centred column on one background colour: a tinted icon, a bold
 * label, then a smaller centred line with the count and the title. The instance holds the pack
 * list and the title. Calling it as a composable forwards to the private content function, which
 * reads only the list's size.
 */
package com.torvador.modules.nativestore

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvador.app.R
import com.torvador.modules.nativestore.payment.MahaPackItem

/**
 * Content of the view-all pack entry: an icon, the "view all" label and a line
 * built from the number of packs after the first four and the title.
 */
private class ViewAllPackComposable(
    private val mahaPackItem: java.util.ArrayList<MahaPackItem>,
    private val title: String
) {
    @Composable
    private fun ViewAllPackContent() {
        // The outer column fills the width and centres its children on both axes. The nested
        // columns below only group each element under that alignment.
        Column(
            modifier = Modifier.fillMaxWidth()
                .background(colorResource(R.color.whiteBlack_mahapack)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column {
                // The icon is tinted with the same colour resource as the label, so the two stay
                // matched. A null contentDescription leaves the icon out of accessibility
                // announcements.
                Image(
                    painter = painterResource(R.drawable.ic_mahapack_view_all),
                    contentDescription = null,
                    modifier = Modifier.padding(top = 28.dp),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(colorResource(R.color.blackWhite))
                )
            }
            // This column repeats the outer width and background, so the text area keeps the tile
            // colour below the 6 dp gap after the icon.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 6.dp)
                    .background(colorResource(R.color.whiteBlack_mahapack)),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.view_all_in_lowercase),
                        style = TextStyle(
                            color = colorResource(R.color.blackWhite),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
                // The padding values are plain Ints turned into dp below. The horizontal value
                // serves both start and end, so the centred text stays symmetric.
                val paddingTopDp = 14
                val paddingHorizontalDp = 20
                Column(
                    modifier = Modifier.padding(
                        start = paddingHorizontalDp.dp,
                        top = paddingTopDp.dp,
                        end = paddingHorizontalDp.dp
                    )
                ) {
                    // The count is the list size minus four, the packs beyond the first four. For
                    // example, with 10 items the string resource gets 6 and the title as its two
                    // format arguments.
                    Text(
                        text = stringResource(R.string.more_mahapack, mahaPackItem.size - 4, title),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = colorResource(R.color.color_4040),
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Default
                        )
                    )
                }
            }
        }
    }

    /**
     * The operator invoke lets the holder render the tile by calling the instance like a
     * composable function.
     */
    @Composable
    operator fun invoke() {
        ViewAllPackContent()
    }
}
