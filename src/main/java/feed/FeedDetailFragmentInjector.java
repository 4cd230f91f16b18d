/*
 * Static setters that fill FeedDetailFragment's three APIInterface fields. Each field takes its
 * own argument, so the feed, profile and service calls can each be given a different client
 * instance.
 */
package feed;

/**
 * Member injection for FeedDetailFragment: each method writes one injected field.
 */
public final class FeedDetailFragmentInjector {

    public static void injectFeedApi(FeedDetailFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.feedApi = value;
    }

    public static void injectProfileApi(FeedDetailFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.profileApi = value;
    }

    public static void injectServiceApi(FeedDetailFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.serviceApi = value;
    }
}
