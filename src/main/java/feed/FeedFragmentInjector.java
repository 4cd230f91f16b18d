/*
 * Static setters that fill FeedFragment's five public fields, one assignment per call: two
 * Retrofit clients, two APIInterface instances and the social action helper. The fragment only
 * holds these fields, so whatever the component passes, null included, is what the screen later
 * reads.
 */
package feed;

/**
 * Member injection for FeedFragment: each method writes one injected field.
 */
public final class FeedFragmentInjector {

    public static void injectHandlerRestClient(FeedFragment instance, retrofit2.Retrofit value) {
        instance.handlerRestClient = value;
    }

    public static void injectStoreRestClient(FeedFragment instance, retrofit2.Retrofit value) {
        instance.storeRestClient = value;
    }

    public static void injectFeedApi(FeedFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.feedApi = value;
    }

    public static void injectProfileApi(FeedFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.profileApi = value;
    }

    public static void injectSocialActionHelper(FeedFragment instance, app.di.factory.SocialActionHelper value) {
        instance.socialActionHelper = value;
    }
}
