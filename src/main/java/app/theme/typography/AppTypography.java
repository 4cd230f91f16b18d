package app.theme.typography;

import com.torvador.app.R;

import f2.s_2;

import h0.y_2;

import t1.a0_2;

import y1.h_2;
import y1.i_2;
import y1.j0_2;
import y1.k_2;
import y1.n_2;
import y1.v_2;

public final class AppTypography {
    public static final i_2 latoFontFamily;
    public static final i_2 robotoFontFamily;
    public static final y_2 defaultTextStyle;

    public static final i_2 getLatoFontFamily() {
        return latoFontFamily;
    }

    public static final i_2 getRobotoFontFamily() {
        return robotoFontFamily;
    }

    static {
        h_2[] fonts = new h_2[5];
        v_2.a_2 weights = v_2.b;
        fonts[0] = n_2.b(R.font.lato_bold, weights.a(), 0, 0, 12, null);
        fonts[1] = n_2.b(R.font.lato_light, weights.b(), 0, 0, 12, null);
        fonts[2] = n_2.b(R.font.lato_medium, weights.c(), 0, 0, 12, null);
        fonts[3] = n_2.b(R.font.lato_thin, weights.e(), 0, 0, 12, null);
        fonts[4] = n_2.b(R.font.latoregular, weights.d(), 0, 0, 12, null);
        latoFontFamily = k_2.a(fonts);
        robotoFontFamily = k_2.a(n_2.b(R.font.roboto_bold, weights.a(), 0, 0, 12, null));
        j0_2 defaultFamily = i_2.b.a();
        v_2 normalWeight = weights.d();
        long fontSize = s_2.d(16);
        a0_2 bodyStyle = new a0_2(0, fontSize, normalWeight, null, null, defaultFamily, null, 0, null, null, null, 0, null, null, null, null, 0, null, 262105, null);
        defaultTextStyle = new y_2(null, null, null, null, null, null, null, null, null, bodyStyle, null, null, null, null, 15871, null);
    }
}
