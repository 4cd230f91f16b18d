/*
 * Each static method stores its value in a public field of the activity with no null check: the
 * SocialActionHelper goes into navigator, the Retrofit into subscription and the APIInterface into
 * apiService.
 */
package doubt;

/**
 * Member injection for DoubtDetailsActivity: each method writes one injected field.
 */
public final class DoubtDetailsActivityInjector {

    public static void injectSocialActionHelper(com.torvador.modules.doubt.ui.DoubtDetailsActivity instance, app.di.factory.SocialActionHelper value) {
        instance.navigator = value;
    }

    public static void injectStoreRestClient(com.torvador.modules.doubt.ui.DoubtDetailsActivity instance, retrofit2.Retrofit value) {
        instance.subscription = value;
    }

    public static void injectFeedApi(com.torvador.modules.doubt.ui.DoubtDetailsActivity instance, com.torvador.retrofit.APIInterface value) {
        instance.apiService = value;
    }
}
