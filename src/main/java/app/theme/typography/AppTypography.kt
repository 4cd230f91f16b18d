/*
 * Holds Compose font and text settings that screens share: a Lato family with five weights, a
 * Roboto family with only a bold face, and a Typography whose body text is 16 sp, regular weight,
 * in the default family.
 */
package app.theme.typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.torvador.app.R

object AppTypography {
    @JvmField
    val latoFontFamily: FontFamily = FontFamily(
        Font(R.font.lato_bold, FontWeight.Bold), Font(R.font.lato_light, FontWeight.Light),
        Font(R.font.lato_medium, FontWeight.Medium), Font(R.font.lato_thin, FontWeight.Thin),
        Font(R.font.latoregular, FontWeight.Normal))

    /**
     * Only one face, bold, is declared in this family; no other weight is given.
     */
    @JvmField
    val robotoFontFamily: FontFamily = FontFamily(Font(R.font.roboto_bold, FontWeight.Bold))

    @JvmField
    val defaultTextStyle: Typography = Typography(
        body1 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default))

    @JvmStatic
    fun getLatoFontFamily(): FontFamily = latoFontFamily

    @JvmStatic
    fun getRobotoFontFamily(): FontFamily = robotoFontFamily
}
