package storeviewmodels;

/**
 * Store item view model that the component injects; only the injected fields.
 */
public class StoreItemViewModel extends androidx.lifecycle.ViewModel {
    public app.di.factory.MultiApiInterface multiApiInterface;
}
