package storefeed;

/**
 * Store section view model that the component injects; only the injected fields.
 */
public class StoreSectionViewModel extends androidx.lifecycle.ViewModel {
    public app.di.factory.MultiApiInterface multiApiInterface;
}
