package com.torvador.modules.nativestore.popups

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.graphics.Color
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
import com.torvador.modules.nativestore.payment.MahaPackData

/**
 * The maha pack card of the repurchase dialog: a header, a one-line subtitle, the scrollable
 * feature list of the first maha pack, and a full-width button at the bottom that opens the maha
 * pack recommendation screen.
 */
@Composable
fun composeContent(mahapackData: MahaPackData?, dialog: RepurchaseOptionDialog, packageId: Int) {
    // The first maha pack, if there is one: its features fill the list and its btnText labels the
    // button. Null data or an empty list leave both out.
    val firstPack = mahapackData?.mahaPacks?.takeIf { it.isNotEmpty() }?.get(0)
    Box(
        modifier = Modifier.fillMaxHeight().fillMaxWidth()
            .background(colorResource(R.color.outer_card))
    ) {
        // The 68.dp bottom padding keeps the last feature clear of the button row (8 + 50 + 8 dp)
        // that the box draws over this column.
        Column(modifier = Modifier.padding(bottom = 68.dp)) {
            Column(modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 14.dp)) {
                Text(
                    stringResource(R.string.save_more_p),
                    style = TextStyle(
                        color = colorResource(R.color.adda_black),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
            Column(modifier = Modifier.padding(start = 8.dp, top = 4.dp).fillMaxWidth(1.0f)) {
                Text(
                    stringResource(R.string.buy_our_mah),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = TextStyle(color = colorResource(R.color.color_4040), fontSize = 12.sp)
                )
            }
            // The list scrolls inside the box and takes at most the height left after the header
            // and subtitle, without stretching a short list.
            Column(modifier = Modifier.verticalScroll(rememberScrollState()).weight(1.0f, false)) {
                firstPack?.hlsJson?.forEach { feature ->
                    Row {
                        // The check icon sits 4.dp lower than the top of its text.
                        Column(modifier = Modifier.padding(start = 8.dp, top = 16.dp, bottom = 8.dp)) {
                            Image(
                                painterResource(R.drawable.ic_check),
                                contentDescription = null,
                                colorFilter = ColorFilter.tint(colorResource(R.color.blackWhite))
                            )
                        }
                        Column(modifier = Modifier.padding(start = 5.dp, top = 12.dp, end = 3.dp)) {
                            Text(
                                feature.hlsJson.orEmpty(),
                                style = TextStyle(color = colorResource(R.color.color_4040), fontSize = 12.sp)
                            )
                        }
                    }
                }
            }
        }
        Row(
            modifier = Modifier.background(colorResource(R.color.outer_card))
                .align(Alignment.BottomStart)
                .background(colorResource(R.color.outer_card))
        ) {
            Column(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
                    .background(colorResource(R.color.outer_card))
            ) {
                Row(modifier = Modifier.background(colorResource(R.color.outer_card))) {
                    Spacer(Modifier.weight(1.0f))
                    Button(
                        onClick = {
                            // Runs on each click with the data, dialog and package id given here.
                            if (mahapackData != null) {
                                LaunchMahaPackRecommendation(dialog, packageId, mahapackData)()
                            }
                        },
                        modifier = Modifier.height(50.dp).fillMaxWidth().padding(start = 8.dp, end = 8.dp),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(1.dp, Color.Transparent),
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(R.color.red_strip))
                    ) {
                        Text(
                            firstPack?.btnText ?: "",
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = TextStyle(color = colorResource(R.color.white))
                        )
                    }
                }
            }
        }
    }
}
