/*
 * Switches an app context to a chosen locale and returns it wrapped. wrapContext changes the JVM
 * default locale and sets the configuration's locale and layout direction. It then either creates
 * a configuration context on API 25 and newer or updates the existing resources in place on older
 * releases. Any failure is logged, and a wrapper is still returned around whatever context was
 * reached.
 */
package app.player;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import java.util.Locale;

/** @noinspection unused*/
public final class LocaleContextWrapper extends ContextWrapper {

    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {

        public Companion() {}

        public final ContextWrapper wrapContext(Context ctx, Locale localeToSwitchTo) {
            Context context = ctx;

            try {
                // Runs first, so this global default stays changed even if a later step throws.
                Locale.setDefault(localeToSwitchTo);
                Resources res = context.getResources();

                if (res != null) {
                    Configuration config = res.getConfiguration();

                    if (config != null) {
                        int version = Build.VERSION.SDK_INT;

                        // LocaleList and setLocales exist from API 24. Older releases set the
                        // single locale field instead.
                        if (version >= 24) {
                            LocaleList localeList = new LocaleList(localeToSwitchTo);

                            LocaleList.setDefault(localeList);
                            config.setLocales(localeList);
                        } else {
                            config.locale = localeToSwitchTo;
                        }

                        // Also change layout direction
                        config.setLayoutDirection(localeToSwitchTo);

                        // From API 25 the original context's resources are left untouched and a
                        // new context carries the configuration. Older releases mutate the shared
                        // Resources in place.
                        if (version >= 25) {
                            context = context.createConfigurationContext(config);
                        } else {
                            res.updateConfiguration(config, res.getDisplayMetrics());
                        }
                    }
                }
            } catch (Throwable th) {
                Log.d("ElmeVioView", "Error happened: " + th.getLocalizedMessage());
            }

            // A wrapper is returned even after an error, possibly around the original, unchanged
            // context.
            return new LocaleContextWrapper(context);
        }
    }
}
