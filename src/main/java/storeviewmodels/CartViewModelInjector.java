package storeviewmodels;

/**
 * Member injection for CartViewModel: each method writes one injected field.
 */
public final class CartViewModelInjector {

    public static void injectMultiApiInterface(com.torvador.modules.nativestore.view_models.CartViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.repository = value;
    }
}
