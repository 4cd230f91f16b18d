/*
 * Static setters that write an APIInterface, a SocialActionHelper and a Retrofit instance directly
 * into fields of a DoubtDetailsActivity; each call is independent and does no checking.
 */
package app.solvarex;

import retrofit2.Retrofit;
import app.di.factory.SocialActionHelper;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.retrofit.APIInterface;

public final class DoubtDetailsInjector {

    public static void injectApiInterface(DoubtDetailsActivity instance,
                                          APIInterface apiService) {
        instance.apiService = apiService;
    }

    public static void injectDoubtModel(DoubtDetailsActivity instance,
                                        SocialActionHelper navigator) {
        instance.navigator = navigator;
    }

    /**
     * The Retrofit instance is stored in the activity's subscription field.
     */
    public static void injectRepository(DoubtDetailsActivity instance,
                                        Retrofit subscription) {
        instance.subscription = subscription;
    }
}
