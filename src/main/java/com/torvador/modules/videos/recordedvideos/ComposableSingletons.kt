/*
 * Holds fixed composable lambdas as fields of nested singleton objects, so a dialog can pass the
 * same content instances on every recomposition instead of building new lambdas. Both button
 * labels share one layout: a horizontally centered column holding 12 sp text in weight 400 and the
 * default font. They differ only in the string resource and the text color.
 */
package com.torvador.modules.videos.recordedvideos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.torvador.app.R

internal object ComposableSingletons {

  object PlayerDialogKt {
    // Content that draws nothing
    val emptyContent: @Composable () -> Unit = {}

    // Label of the dialog's cancel button
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The string and the color are read from resources during composition, so they follow the
        // current configuration, such as locale.
        Text(text = stringResource(R.string.cancel),
            style = TextStyle(color = colorResource(R.color.black), fontSize = 12.sp,
            fontWeight = FontWeight.W400, fontFamily = FontFamily.Default))
      }
    }

    // Label of the dialog's download button
    val downloadButtonContent: @Composable RowScope.() -> Unit = {
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        Text(text = stringResource(R.string.download),
            style = TextStyle(color = colorResource(R.color.white), fontSize = 12.sp,
            fontWeight = FontWeight.W400, fontFamily = FontFamily.Default))
      }
    }
  }
}
