package storeorder;

/**
 * Store order view model that the component injects; only the injected fields.
 */
public class StoreOrderViewModel extends androidx.lifecycle.ViewModel {
    public app.di.factory.MultiApiInterface multiApiInterface;
}
