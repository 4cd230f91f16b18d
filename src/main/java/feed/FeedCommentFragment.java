package feed;

/**
 * A feed post's comments screen that the component injects; only the injected fields.
 */
public class FeedCommentFragment extends androidx.fragment.app.Fragment {
    public com.torvador.retrofit.APIInterface feedApi;

    public com.torvador.retrofit.APIInterface profileApi;
}
