/*
 * Keeps composable lambdas as top-level values, so screens in this package can pass the same
 * instances as slot content: a tinted back icon, a store button label for a RowScope slot, and a
 * centered badge. Strings and colors are resolved from app resources at composition time, except
 * the icon's fixed content description.
 */
package com.torvador.modules.nativestore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.torvador.app.R

// Back arrow used as the navigation icon of the top bar.
internal val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = "Back",
        tint = colorResource(id = R.color.blackWhite)
    )
}

// Label of the button that leads to the store.
internal val takeMeToStoreLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.take_me_to_store),
        style = TextStyle(color = colorResource(id = R.color.white), fontSize = 14.sp)
    )
}

// Centered "bestseller" badge text.
internal val bestsellerBadge: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        // Box centers the Column, and the Column centers its single Text on both axes; the plain
        // Modifier adds no size or padding, so the badge wraps its text.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // White 10sp semibold text in the default font family; any background behind it comes
            // from the caller.
            Text(
                text = stringResource(id = R.string.bestseller),
                modifier = Modifier,
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.Default
                )
            )
        }
    }
}
