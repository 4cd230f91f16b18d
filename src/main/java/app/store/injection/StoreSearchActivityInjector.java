package app.store.injection;

/**
 * Member injection for StoreSearchActivity: each method writes one injected field.
 */
public final class StoreSearchActivityInjector {

    public static void injectStoreSearchUseCase(com.torvador.modules.nativestore.searchNew.ui.StoreSearchActivity instance, com.torvador.modules.nativestore.searchNew.repo.StoreSearchUseCase value) {
        instance.storeSearchUseCase = value;
    }
}
