package feed;

/**
 * A feed post's detail screen that the component injects; only the injected fields.
 */
public class FeedDetailFragment extends androidx.fragment.app.Fragment {
    public com.torvador.retrofit.APIInterface feedApi;

    public com.torvador.retrofit.APIInterface profileApi;

    public com.torvador.retrofit.APIInterface serviceApi;
}
