package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.torvador.app.R

/** The app's text font in its regular and bold weights, for Compose text. */
val regularFontFamily = FontFamily(Font(R.font.latoregular, FontWeight.Normal))

val boldFontFamily = FontFamily(Font(R.font.lato_bold, FontWeight.Bold))
