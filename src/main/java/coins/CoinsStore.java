package coins;

import android.content.SharedPreferences;

import app.coin.model.UserCoinsInfo;

import com.torvador.app.MainApp;
import com.torvador.modules.coin.pojo.AttendanceResponse;

import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The signed-in user's coin balance, kept in the app's preferences. sync() marks the day's
 * attendance on the server, which answers with the balance; the new balance is saved and
 * published as "rewards_points_updated" with the balance as a Float.
 */
public class CoinsStore {

    public static final String KEY_BALANCE = "coin_balance";
    public static final String KEY_SYNCED = "coin_synced";
    public static final String KEY_REFRESH = "coin_refresh_required";
    public static final String KEY_POPUP_SHOWN = "coin_popup_shown";

    public static SharedPreferences prefs() {
        return MainApp.getInstance().getPreferences();
    }

    public static float getCoinBalance() {
        return prefs().getFloat(KEY_BALANCE, 0f);
    }

    public static float getTotalCoins() {
        return getCoinBalance();
    }

    public static void setSynced(boolean synced) {
        prefs().edit().putBoolean(KEY_SYNCED, synced).apply();
    }

    public static void setRefreshRequired(boolean required) {
        prefs().edit().putBoolean(KEY_REFRESH, required).apply();
    }

    public static void setPopupShown(boolean shown) {
        prefs().edit().putBoolean(KEY_POPUP_SHOWN, shown).apply();
    }

    /**
     * Forgets the balance and the flags, so the next sync fetches everything again.
     */
    public static void reset() {
        prefs().edit().remove(KEY_BALANCE).remove(KEY_SYNCED).remove(KEY_REFRESH).apply();
    }

    /**
     * Fetches the balance when forced, when a purchase asked for a refresh, or when it was never
     * synced.
     */
    public static void fetchData(boolean force) {
        if (force || prefs().getBoolean(KEY_REFRESH, false) || !prefs().getBoolean(KEY_SYNCED, false)) {
            sync();
        }
    }

    public static void sync() {
        if (!MainApp.getInstance().isLoggedIn()) {
            return;
        }
        MainApp.getInstance().getAppComponent().getMultiApi().markAttendence()
                .subscribeOn(Schedulers.io())
                .subscribe(new DisposableObserver<AttendanceResponse>() {
                    @Override
                    public void onNext(AttendanceResponse response) {
                        UserCoinsInfo info = response == null ? null : response.getData();
                        if (info == null) {
                            return;
                        }
                        prefs().edit().putFloat(KEY_BALANCE, info.getCoins())
                                .putBoolean(KEY_SYNCED, true).putBoolean(KEY_REFRESH, false).apply();
                        MainApp.getInstance().getAppHelper().publish("rewards_points_updated", info.getCoins());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
