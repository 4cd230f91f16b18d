package fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.torvador.app.R

/** The app's text font for Compose text: one family with all its weights, and one per weight. */
val appFontFamily = FontFamily(
    Font(R.font.latoregular, FontWeight.Normal),
    Font(R.font.lato_medium, FontWeight.Medium),
    Font(R.font.lato_bold, FontWeight.Bold)
)

val regularFontFamily = FontFamily(Font(R.font.latoregular, FontWeight.Normal))

val mediumFontFamily = FontFamily(Font(R.font.lato_medium, FontWeight.Medium))
