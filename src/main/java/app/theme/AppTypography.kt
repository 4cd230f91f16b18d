/*
 * Provides the app's Compose font family, built from five Lato weights, and a Material typography
 * in which only body1 is set.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.torvador.app.R

object AppTypography {
    /**
     * Each listed weight maps to its own Lato file; for any other weight, Compose picks among
     * these five.
     */
    @JvmField
    val fontFamily: FontFamily = FontFamily(
        Font(R.font.lato_bold, FontWeight.Bold), Font(R.font.lato_light, FontWeight.Light),
        Font(R.font.lato_medium, FontWeight.Medium), Font(R.font.lato_thin, FontWeight.Thin),
        Font(R.font.latoregular, FontWeight.Normal))

    // Only one text appearance is given: size 16, regular weight, standard family. Every other
    // slot keeps its default.
    @JvmField
    val typography: Typography = Typography(
        body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default))

    @JvmStatic
    fun getFontFamily(): FontFamily = fontFamily
}
