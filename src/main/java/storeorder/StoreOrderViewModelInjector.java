package storeorder;

/**
 * Member injection for StoreOrderViewModel: each method writes one injected field.
 */
public final class StoreOrderViewModelInjector {

    public static void injectMultiApiInterface(StoreOrderViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.multiApiInterface = value;
    }
}
