/*
 * Holds fixed composable lambdas for the register screen. The button label draws the localized
 * register string in white at 18sp, centered. The four placeholders each draw empty text at 14sp
 * in the app font. Because they are object properties, every caller gets the same lambda instance.
 */
package com.torvador.modules.login.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.torvador.app.R
import fonts.appFontFamily

/**
 * Each property is created once, when the object is first accessed, so callers reuse one lambda
 * instead of building a new one on every recomposition.
 */
object ComposableSingletons {
    // Label shown inside the register button
    val registerButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.register),
            color = colorResource(R.color.white),
            textAlign = TextAlign.Center,
            style = TextStyle(fontSize = 18.sp, fontWeight = FontWeight(400), fontFamily = appFontFamily)
        )
    }

    // Empty placeholder texts for the input fields
    val firstEmptyPlaceholder: @Composable () -> Unit = {
        Text(
            text = "",
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = appFontFamily)
        )
    }

    /**
     * Same empty text and 14sp style as firstEmptyPlaceholder, kept as its own value.
     */
    val secondEmptyPlaceholder: @Composable () -> Unit = {
        Text(
            text = "",
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = appFontFamily)
        )
    }

    /**
     * Also identical in content and style to firstEmptyPlaceholder.
     */
    val thirdEmptyPlaceholder: @Composable () -> Unit = {
        Text(
            text = "",
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = appFontFamily)
        )
    }

    /**
     * Identical to the other three placeholders.
     */
    val fourthEmptyPlaceholder: @Composable () -> Unit = {
        Text(
            text = "",
            style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight(400), fontFamily = appFontFamily)
        )
    }
}
