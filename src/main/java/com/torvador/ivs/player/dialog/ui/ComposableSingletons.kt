/*
 * Holds the composable pieces of a dialog telling the user they are already logged in: labels for
 * a leave and a continue button, a title and a message, each read from string resources. As
 * properties of a singleton object, each lambda is created once and the same instance is handed to
 * every caller.
 */
package com.torvador.ivs.player.dialog.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.ColorRes
import app.resources.StringResources
import java.util.Locale

internal object ComposableSingletons {
    /**
     * The RowScope receiver matches the content slot of a Material Button; the label is uppercased
     * with Locale.ROOT so its casing does not change with the device language, and is drawn white
     * at 12sp.
     */
    val leaveButtonContent: @Composable RowScope.() -> Unit = {
        Column(
            modifier = Modifier.Companion,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(StringResources.leave).uppercase(Locale.ROOT),
                style = TextStyle(
                    color = Color.Companion.White,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Companion.SansSerif
                )
            )
        }
    }
    /**
     * Same layout, size and font as leaveButtonContent; the only difference is that the label is
     * drawn black instead of white.
     */
    val continueButtonContent: @Composable RowScope.() -> Unit = {
        Column(
            modifier = Modifier.Companion,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Kotlin's uppercase() without arguments is also locale-invariant, so this label is
            // cased the same way as leaveButtonContent's.
            Text(
                text = stringResource(StringResources.continue_ivs)
                    .uppercase(),
                style = TextStyle(
                    color = Color.Companion.Black,
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Companion.SansSerif
                )
            )
        }
    }
    val titleContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringResources.already_logged_in_ivs),
            style = TextStyle(
                color = colorResource(ColorRes.colorBlack),
                fontSize = 16.sp,
                fontWeight = FontWeight.Companion.Normal,
                fontFamily = FontFamily.Companion.Default
            )
        )
    }
    /**
     * fillMaxWidth makes this Column as wide as its parent, so CenterHorizontally centers the 14sp
     * message across that full width, whereas the button Columns have no such modifier and center
     * only within their own width.
     */
    val messageContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.Companion.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(StringResources.you_are_already_logged_in),
                style = TextStyle(
                    color = colorResource(ColorRes.colorBlack),
                    fontSize = 14.sp,
                    fontFamily = FontFamily.Companion.Default
                )
            )
        }
    }
}
