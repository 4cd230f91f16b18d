package feed;

/**
 * Member injection for FeedCommentFragment: each method writes one injected field.
 */
public final class FeedCommentFragmentInjector {

    public static void injectFeedApi(FeedCommentFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.feedApi = value;
    }

    public static void injectProfileApi(FeedCommentFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.profileApi = value;
    }
}
