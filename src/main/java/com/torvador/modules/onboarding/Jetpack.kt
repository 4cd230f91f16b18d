/*
 * Draws a centred two-line header in Compose: a bold 18sp title over a normal 14sp subtitle, with
 * a 6dp gap between them. Both strings and colours come from resources. An optional callback
 * reacts only to long presses anywhere on the column and receives the press position.
 */
package com.torvador.modules.onboarding

import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torvador.app.R
import app.theme.AppTypography

/**
 * Holds the composable as a member, so callers need an instance of the class to call it.
 */
class Jetpack {
    @Composable
    fun ExamHeader(
        modifier: Modifier,
        @StringRes title: Int,
        @StringRes subtitle: Int,
        onClick: ((Offset) -> Unit)?
    ) {
        Column(
            modifier = modifier.pointerInput(onClick) {
                // With a null callback no detector is installed and the column ignores touches;
                // keying pointerInput on onClick restarts detection when a different callback is
                // passed.
                onClick?.let {
                    // Only onLongPress is wired, so plain taps do nothing; the Offset passed in is
                    // the press point within the column.
                    detectTapGestures(
                        onLongPress = it
                    )
                }
            }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // maxLines = 1 keeps the title to a single row, so long text is cut off instead of
            // wrapping; the subtitle below does the same.
            Text(
                text = stringResource(id = title),
                fontFamily = AppTypography.fontFamily,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = R.color.header),
                    fontSize = 18.sp,
                    fontWeight = FontWeight(700)
                )
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(id = subtitle),
                fontFamily = AppTypography.fontFamily,
                maxLines = 1,
                style = TextStyle(
                    color = colorResource(id = R.color.sub_header),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
