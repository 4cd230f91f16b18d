/*
 * Static, unchecked assignments into the fragment's public fields: Retrofit goes to
 * topicFragmentManager, SocialActionHelper to topicRepository and APIInterface to apiInterface.
 */
package doubt;

/**
 * Member injection for DoubtFragment: each method writes one injected field.
 */
public final class DoubtFragmentInjector {

    public static void injectStoreRestClient(app.solvarex.DoubtFragment instance, retrofit2.Retrofit value) {
        instance.topicFragmentManager = value;
    }

    public static void injectSocialActionHelper(app.solvarex.DoubtFragment instance, app.di.factory.SocialActionHelper value) {
        instance.topicRepository = value;
    }

    public static void injectFeedApi(app.solvarex.DoubtFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.apiInterface = value;
    }
}
