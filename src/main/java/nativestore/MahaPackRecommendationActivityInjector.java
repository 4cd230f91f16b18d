package nativestore;

/**
 * Member injection for MahaPackRecommendationActivity: each method writes one injected field.
 */
public final class MahaPackRecommendationActivityInjector {

    public static void injectViewModelFactory(com.torvador.modules.nativestore.MahaPackRecommendationActivity instance, androidx.lifecycle.ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }
}
