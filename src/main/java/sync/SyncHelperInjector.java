package sync;

/**
 * Member injection for SyncHelper: each method writes one injected field.
 */
public final class SyncHelperInjector {

    public static void injectUserApi(SyncHelper instance, com.torvador.retrofit.APIInterface value) {
        instance.userApi = value;
    }

    public static void injectOrderApi(SyncHelper instance, com.torvador.retrofit.APIInterface value) {
        instance.orderApi = value;
    }
}
