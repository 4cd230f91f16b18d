/*
 * Shared composable lambdas for the repurchase option dialog: an empty slot filler and a small
 * bold white recommendation label.
 */
package com.torvador.modules.nativestore.popups

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.torvador.app.R

/**
 * Internal, so only this module sees these lambdas, and each is created once as a property of the
 * object.
 */
internal object ComposableSingletons {
  object RepurchaseOptionDialogKt {
    // Composable content that renders nothing.
    val placeholderContent: @Composable () -> Unit = {}

    // "Recommendation" label shown in the repurchase option dialog.
    val recommendationLabelContent: @Composable () -> Unit = {
      Box(modifier = Modifier, contentAlignment = Alignment.CenterStart) {
        // A Column inside a CenterStart Box keeps the label at the start edge, centered
        // vertically.
        Column(modifier = Modifier, horizontalAlignment = Alignment.Start) {
          // The string and color are resolved during composition, so they follow the current
          // configuration.
          Text(
            text = stringResource(R.string.recommendation),
            modifier = Modifier,
            style = TextStyle(
              color = colorResource(R.color.white),
              fontSize = 8.sp,
              fontWeight = FontWeight.Bold
            )
          )
        }
      }
    }
  }
}
