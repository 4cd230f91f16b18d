/*
 * Lets a caller set the API service dependency directly on a CoinHistoryActivity field.
 */
package app.factory;

import com.torvador.modules.coin.CoinHistoryActivity;
import com.torvador.retrofit.APIInterface;

public final class CoinHistoryInjector {

    public static void injectApi(CoinHistoryActivity activity, APIInterface apiInterface) {
        activity.apiService = apiInterface;
    }
}
