/*
 * Resolves, stores and applies the app's UI language. applyLanguage maps a language id to a locale
 * code through ExamDataHelper, saves it under "pref_selected_language_locale" through MainApp, and
 * returns the context wrapped with that locale; when forced, it also loads a matching font and
 * clears the synced flag. getSavedLanguage, restoreLanguageContext and applyLocale read a locale
 * back under that same key name, through shared preferences or MainApp. Missing or empty values
 * fall back to "en" or leave the context as it was.
 */
package app.language;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.text.TextUtils;

import app.exam.ExamDataHelper;
import app.font.FontManager;
import app.logging.CrashLogger;

import com.torvador.app.MainApp;
import com.torvador.modules.exam.model.Language;
import com.torvador.modules.sync.SyncDataHelper;
import com.torvador.utils.LocaleContextWrapper;
import com.torvador.utils.Logger2;

import java.util.Locale;

public class LanguageUtils {
    public static final String TAG = "a";

    /**
     * Reads the stored locale code from the "account_sett" preferences in private mode (0). A
     * missing or empty value gives "en".
     */
    public static String getSavedLanguage(Context context) {
        String languageLocale = context.getSharedPreferences("account_sett", 0).getString("pref_selected_language_locale", null);
        if(!TextUtils.isEmpty(languageLocale)) {
            return languageLocale;
        }
        return "en";
    }

    /**
     * An unknown id, or a language whose locale is empty, also yields "en".
     */
    public static String getLocaleForLanguage(String languageId) {
        Language language = ExamDataHelper.getInstance().findLanguage(languageId);
        if (language != null && !TextUtils.isEmpty(language.getLocale())) {
            return language.getLocale();
        }
        return "en";
    }

    /**
     * The match is exact and case-sensitive, so only "HINDI" gets Noto Sans bold and every other
     * id gets Roboto Medium. Each call creates a new Typeface from the assets.
     */
    public static Typeface loadTypeface(Context context, String languageId) {
        if ("HINDI".equals(languageId)) {
            return Typeface.createFromAsset(context.getAssets(), "fonts/NotoSans-Bold.ttf");
        }
        return Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }

    /**
     * An empty id is logged and the context comes back unwrapped, with nothing saved. Any
     * Throwable from lookup, saving, wrapping or font sync is logged, and the method returns the
     * context it held at that moment: the wrapped one if the failure came after wrapping.
     */
    public static Context applyLanguage(Context context, String languageId, boolean forceLocaleChange) {
        if (TextUtils.isEmpty(languageId)) {
            Logger2.debugLog(TAG, "Language is null");
            return context;
        } else {
            try {
                String localeCode = getLocaleForLanguage(languageId);
                MainApp.getInstance().saveString("pref_selected_language_locale", localeCode);
                context = wrapContextWithLocale(context, localeCode);
                // The font sync receives the already wrapped context.
                if (forceLocaleChange) {
                    syncFontAndPrefs(context, languageId);
                }
            } catch (Throwable e) {
                CrashLogger.getInstance().logError(TAG + " languageId :" + languageId, e);
            }
        }
        return context;
    }

    /** Applies the chosen language to the context's own resources again (after a configuration change). */
    public static void applyLocale(Context context) {
        // Returns without touching the configuration when no locale has been saved.
        String localeCode = MainApp.getInstance().getStringPref("pref_selected_language_locale", null);
        if (TextUtils.isEmpty(localeCode)) {
            return;
        }
        java.util.Locale locale = new java.util.Locale(localeCode);
        // This also changes the JVM-wide default locale, so locale-sensitive formatting outside
        // these resources follows the chosen language.
        java.util.Locale.setDefault(locale);
        android.content.res.Configuration config = new android.content.res.Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // This mutates this context's Resources in place, whereas wrapContextWithLocale returns a
        // new wrapper and leaves the original untouched.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /**
     * A null or empty id falls back to Roboto Medium, the same default that loadTypeface uses.
     */
    public static void syncFontAndPrefs(Context context, String languageId) {
        Typeface typeface = null;
        if (!TextUtils.isEmpty(languageId)){
            typeface = loadTypeface(context, languageId);
        }else {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        }

        SyncDataHelper.init();

        // Set the font to use in the app
        FontManager.getInstance(context).setTypeface(typeface);

        MainApp.getInstance().saveBoolean("pref_language_synced", false);
    }

    public static ContextWrapper wrapContextWithLocale(Context context, String localeCode) {
        Locale locale = new Locale(localeCode);
        return LocaleContextWrapper.Companion.wrap(context, locale);
    }

    /**
     * Any failure while reading the preference or wrapping returns the original context.
     */
    public static Context restoreLanguageContext(Context context) {
        try {
            return wrapContextWithLocale(context, getSavedLanguage(context));
        } catch (Throwable e) {
            // Fall back to the unwrapped context
        }
        return context;
    }
}
