package app.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds the typeface of the chosen language (set by LanguageUtils when the language changes),
 * read by the lists that draw titles in it. The system default stands until one is set.
 */
public final class FontProvider {

    private static FontProvider instance;

    public Typeface typeface = Typeface.DEFAULT;

    private FontProvider() {
    }

    public static synchronized FontProvider getInstance(Context context) {
        if (instance == null) {
            instance = new FontProvider();
        }
        return instance;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
