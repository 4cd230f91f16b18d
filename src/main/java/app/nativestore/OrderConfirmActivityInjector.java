package app.nativestore;

/**
 * Member injection for OrderConfirmActivity: each method writes one injected field.
 */
public final class OrderConfirmActivityInjector {

    public static void injectServiceApi(com.torvador.modules.nativestore.OrderConfirmActivity instance, com.torvador.retrofit.APIInterface value) {
        instance.apiService = value;
    }
}
