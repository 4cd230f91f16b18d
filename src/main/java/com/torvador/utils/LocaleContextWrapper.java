/*
 * Gives a context whose resources follow a chosen locale, returned inside this ContextWrapper
 * subclass. Companion.wrap sets the default Locale and writes the locale and its layout direction
 * into the context's Configuration. It then creates a configuration context on API 25 and above,
 * or updates the Resources in place on older versions. Any Throwable is swallowed, so on failure
 * the caller gets a wrapper around the context as passed, with whatever changes were made before
 * the error.
 */
package com.torvador.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleContextWrapper extends ContextWrapper {

    public static final Companion companion = new Companion();

    /** The same object, under the name Kotlin callers and LanguageUtils read. */
    public static final Companion Companion = companion;

    /**
     * Instantiates a new Locale context wrapper.
     *
     * @param base the base
     */
    public LocaleContextWrapper(Context base) {
        super(base);
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Wrap context context.
         *
         * @param ctx the ctx
         * @param localeToSwitchTo the locale to switch to
         * @return the context
         */
        public final ContextWrapper wrap(Context ctx, Locale localeToSwitchTo) {
            Resources resources;

            try {
                Locale.setDefault(localeToSwitchTo);

                if ((resources = ctx.getResources()) != null) {
                    Configuration configuration = resources.getConfiguration();

                    if (configuration != null) {
                        // LocaleList arrived in API 24, and here it is also made the default list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            LocaleList localeList = new LocaleList(localeToSwitchTo);
                            LocaleList.setDefault(localeList);
                            configuration.setLocales(localeList);
                        } else {
                            configuration.locale = localeToSwitchTo;
                        }

                        configuration.setLayoutDirection(localeToSwitchTo);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            ctx = ctx.createConfigurationContext(configuration);
                        } else {
                            // On older versions the existing Resources object itself is changed,
                            // so everything holding it sees the new locale too.
                            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                        }
                    }
                }
            } catch (final Throwable e) {
            }
            return new LocaleContextWrapper(ctx);
        }
    }
}
