package app.theme;

import com.torvador.app.R;

import styles.ToastUtils;

import text.TextAppearance;

import typeface.ResourceTypefaces;
import typeface.TypefaceFamilies;
import typeface.TypefaceFamily;
import typeface.TypefaceWeight;

import units.ApiUrls;

public final class AppTypography {
  public static final TypefaceFamily fontFamily;
  public static final ToastUtils typography;

  public static TypefaceFamily getFontFamily() {
    return AppTypography.fontFamily;
  }

  static {
    // Five Lato faces from font resources, one per weight (bold, light, medium, thin, regular), so
    // a text style picks its face by weight.
    fontFamily = TypefaceFamilies.of(ResourceTypefaces.create(R.font.lato_bold, TypefaceWeight.weights.bold(), 0, 0, 12, null), ResourceTypefaces.create(R.font.lato_light, TypefaceWeight.weights
        .light(), 0, 0, 12, null), ResourceTypefaces.create(R.font.lato_medium, TypefaceWeight.weights.medium(), 0, 0, 12, null), ResourceTypefaces.create(R.font.lato_thin, TypefaceWeight.weights.thin(),
        0, 0, 12, null), ResourceTypefaces.create(R.font.latoregular, TypefaceWeight.weights.regular(), 0, 0, 12, null));
    // Only one text appearance is given: size 16, regular weight, standard family. Every other
    // slot is passed null.
    typography = new ToastUtils(null, null, null, null, null, null, null, null, null, new
        TextAppearance(0L, ApiUrls.size(16), TypefaceWeight.weights.regular(), null, null, TypefaceFamily.defaults.standard(), null, 0L, null, null, null, 0L, null, null,
        null, null, 0L, null, 262105, null), null, null, null, null, 15871, null);
  }
}
