package feed;

/**
 * The social feed screen that the component injects; only the injected fields.
 */
public class FeedFragment extends androidx.fragment.app.Fragment {
    public retrofit2.Retrofit handlerRestClient;

    public retrofit2.Retrofit storeRestClient;

    public com.torvador.retrofit.APIInterface feedApi;

    public com.torvador.retrofit.APIInterface profileApi;

    public app.di.factory.SocialActionHelper socialActionHelper;
}
