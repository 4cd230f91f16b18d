package storefeed;

/**
 * Member injection for StoreSectionViewModel: each method writes one injected field.
 */
public final class StoreSectionViewModelInjector {

    public static void injectMultiApiInterface(StoreSectionViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.multiApiInterface = value;
    }
}
