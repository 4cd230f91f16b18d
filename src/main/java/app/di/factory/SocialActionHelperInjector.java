/*
 * Sets apiInterface on an existing SocialActionHelper, replacing any value already there.
 */
package app.di.factory;

import com.torvador.retrofit.APIInterface;

public final class SocialActionHelperInjector {
    public static void injectApiInterface(SocialActionHelper instance, APIInterface apiInterface) {
        instance.apiInterface = apiInterface;
    }
}
