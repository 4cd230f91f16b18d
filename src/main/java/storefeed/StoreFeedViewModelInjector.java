package storefeed;

/**
 * Member injection for StoreFeedViewModel: each method writes one injected field.
 */
public final class StoreFeedViewModelInjector {

    public static void injectMultiApiInterface(StoreFeedViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.multiApiInterface = value;
    }
}
