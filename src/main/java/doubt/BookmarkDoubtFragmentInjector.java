/*
 * Three static setters copy a value into a public field of the fragment without any check: the
 * Retrofit goes into apiHelper, the SocialActionHelper into ogGrabber and the APIInterface into
 * apiService.
 */
package doubt;

/**
 * Member injection for BookmarkDoubtFragment: each method writes one injected field.
 */
public final class BookmarkDoubtFragmentInjector {

    public static void injectStoreRestClient(app.solvarex.BookmarkDoubtFragment instance, retrofit2.Retrofit value) {
        instance.apiHelper = value;
    }

    public static void injectSocialActionHelper(app.solvarex.BookmarkDoubtFragment instance, app.di.factory.SocialActionHelper value) {
        instance.ogGrabber = value;
    }

    public static void injectFeedApi(app.solvarex.BookmarkDoubtFragment instance, com.torvador.retrofit.APIInterface value) {
        instance.apiService = value;
    }
}
