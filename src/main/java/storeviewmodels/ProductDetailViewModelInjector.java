package storeviewmodels;

/**
 * Member injection for ProductDetailViewModel: each method writes one injected field.
 */
public final class ProductDetailViewModelInjector {

    public static void injectMultiApiInterface(com.torvador.modules.nativestore.view_models.ProductDetailViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.repository = value;
    }
}
