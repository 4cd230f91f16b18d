package storefeed;

/**
 * Store feed view model that the component injects; only the injected fields.
 */
public class StoreFeedViewModel extends androidx.lifecycle.ViewModel {
    public app.di.factory.MultiApiInterface multiApiInterface;
}
