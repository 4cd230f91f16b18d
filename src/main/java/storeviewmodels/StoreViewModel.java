package storeviewmodels;

/**
 * Store view model that the component injects; only the injected fields.
 */
public class StoreViewModel extends androidx.lifecycle.ViewModel {
    public app.di.factory.MultiApiInterface multiApiInterface;
}
