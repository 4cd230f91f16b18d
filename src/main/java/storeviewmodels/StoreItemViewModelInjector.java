package storeviewmodels;

/**
 * Member injection for StoreItemViewModel: each method writes one injected field.
 */
public final class StoreItemViewModelInjector {

    public static void injectMultiApiInterface(StoreItemViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.multiApiInterface = value;
    }
}
