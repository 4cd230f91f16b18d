package storeviewmodels;

/**
 * Member injection for StoreViewModel: each method writes one injected field.
 */
public final class StoreViewModelInjector {

    public static void injectMultiApiInterface(StoreViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.multiApiInterface = value;
    }
}
