package storesearch;

/**
 * Member injection for SearchViewModel: each method writes one injected field.
 */
public final class SearchViewModelInjector {

    public static void injectMultiApiInterface(com.torvador.modules.nativestore.search.SearchViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.api = value;
    }
}
