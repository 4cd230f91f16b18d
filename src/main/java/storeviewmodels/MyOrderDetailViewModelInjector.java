package storeviewmodels;

/**
 * Member injection for MyOrderDetailViewModel: each method writes one injected field.
 */
public final class MyOrderDetailViewModelInjector {

    public static void injectMultiApiInterface(com.torvador.modules.nativestore.view_models.MyOrderDetailViewModel instance, app.di.factory.MultiApiInterface value) {
        instance.repository = value;
    }
}
