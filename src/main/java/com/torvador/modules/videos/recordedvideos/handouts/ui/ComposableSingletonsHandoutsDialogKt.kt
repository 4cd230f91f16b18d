package com.torvador.modules.videos.recordedvideos.handouts.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.torvador.app.R
import java.util.Locale

// Shared composable lambdas of the handouts dialog: an empty slot, the delete confirmation message and the cancel / delete button labels.
object `ComposableSingletons$HandoutsDialogKt` {

   /**
    * Emits nothing, so this slot adds no visible content to the dialog.
    */
   val placeholderContent: @Composable () -> Unit = {}

   /**
    * The confirmation message: a full-width column holding the are_you_sure_want_to_delete
    * string at 14sp. The button labels below use 12sp and no width modifier.
    */
   val messageContent: @Composable () -> Unit = {
      Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
         // The message keeps the string's own casing, while both button labels are upper-cased.
         Text(
            text = stringResource(R.string.are_you_sure_want_to_delete),
            style = TextStyle(color = Color.DarkGray, fontSize = 14.sp, fontFamily = FontFamily.Default)
         )
      }
   }

   /**
    * The cancel button label, upper-cased, black on the grey button.
    */
   val cancelButtonContent: @Composable RowScope.() -> Unit = {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
         Text(
            text = stringResource(R.string.cancel).uppercase(Locale.ROOT),
            style = TextStyle(color = Color.Black, fontSize = 12.sp, fontFamily = FontFamily.SansSerif)
         )
      }
   }

   /**
    * The delete button label. It matches the cancel label except for the delete string and its
    * white colour on the dark red button.
    */
   val deleteButtonContent: @Composable RowScope.() -> Unit = {
      Column(horizontalAlignment = Alignment.CenterHorizontally) {
         Text(
            text = stringResource(R.string.delete).uppercase(Locale.ROOT),
            style = TextStyle(color = Color.White, fontSize = 12.sp, fontFamily = FontFamily.SansSerif)
         )
      }
   }
}
