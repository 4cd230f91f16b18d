package app.font;

import android.content.Context;
import android.graphics.Typeface;

/** Holds the typeface of the chosen content language (LanguageUtils sets it on a language change). */
public final class FontManager {
    private static FontManager instance;

    private Typeface typeface;

    private FontManager() {
    }

    public static synchronized FontManager getInstance(Context context) {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public synchronized void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** The chosen language's typeface, or null (the default) before one is set. */
    public synchronized Typeface getTypeface() {
        return typeface;
    }
}
