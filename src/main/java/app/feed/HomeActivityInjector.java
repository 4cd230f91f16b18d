/*
 * Static setters that write dependencies straight into public fields of a HomeActivity: one API
 * interface type can go into any of four separate fields, plus a gold database and a tracker. Each
 * call only assigns its field without any checks, and a later call overwrites an earlier one, so
 * the caller decides which fields get filled and when.
 */
package app.feed;

import com.torvador.modules.gold.shared.io.db.GoldAddaDatabase;
import com.torvador.modules.home.HomeActivity;
import com.torvador.retrofit.APIInterface;

import app.logging.TordaZaTracker;

public final class HomeActivityInjector {

    public static void setApiClient(HomeActivity receiver, APIInterface apiInterface) {
        receiver.apiClient = apiInterface;
    }

    public static void setApiInterface(HomeActivity receiver, APIInterface apiInterface) {
        receiver.apiInterface = apiInterface;
    }

    public static void setGoldDatabase(HomeActivity receiver, GoldAddaDatabase goldAddaDatabase) {
        receiver.goldAddaDatabase = goldAddaDatabase;
    }

    public static void setRetrofitApi(HomeActivity receiver, APIInterface apiInterface) {
        receiver.retrofitApi = apiInterface;
    }

    public static void setApiService(HomeActivity receiver, APIInterface apiInterface) {
        receiver.apiService = apiInterface;
    }

    public static void setTordaZaTracker(HomeActivity receiver, TordaZaTracker tordaZaTracker) {
        receiver.tordaZaTracker = tordaZaTracker;
    }
}
