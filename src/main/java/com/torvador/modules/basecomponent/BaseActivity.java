/*
 * Base for the app's screens that ties each activity into theme, language, analytics, session
 * counting and shared dialogs. attachBaseContext and onCreate apply the selected language and
 * night mode before the view is built. onCreate also subscribes to the logout event tag, reads the
 * analytics extras and bumps the daily and total session counts. onResume records the resume time
 * and may show a forced-update or logout dialog, and onStop reports the seconds since that time.
 * The single alertDialog field keeps the update and logout dialogs from stacking, and the
 * remaining helpers build order-confirmation intents and wrap fragment, loader, swipe-refresh and
 * status-bar calls.
 */
package com.torvador.modules.basecomponent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;

import app.base.BaseDialogFragment;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.nativestore.OrderConfirmActivity;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.utils.EventBus;
import com.torvador.utils.Utils;

import app.comment.CommentFragment;
import app.comment.ReplyFragment;

import app.exam.ExamDataHelper;

import app.language.LanguageUtils;

import app.signout.ApplicationLogoutTask;

import app.prefs.PrefsHelper;

import app.purchase.PurchaseController;


import java.util.Date;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements AnalyticsLogger.ActivityProvider, EventBus.Listener {

    public ProgressDialog progressDialog;
    public AlertDialog alertDialog;
    public boolean progressVisible = false;
    /**
     * True from onDestroy until onNewIntent or a new onCreate. isDestroyed returns it, and
     * showDialogFragmentSafely and the progress dialog methods skip their work while it is set.
     */
    public boolean destroyed;

    /**
     * -2 means no source event; readAnalyticsExtras uses the same default when the extra is
     * absent.
     */
    public int sourceEventId = -2;
    public String preActivityName;
    public boolean resumed = false;
    /**
     * -1 means no color is recorded yet. The first setStatusBarColor stores the color it replaces
     * here, and restoreStatusBarColor puts it back.
     */
    public int originalStatusBarColor = -1;


    /**
     * Stops any running spinner and turns the pull gesture off; setupSwipeRefresh uses it when
     * refresh is not allowed.
     */
    public void disableSwipeRefresh(SwipeRefreshLayout refreshLayout) {
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(false);
    }

    public void setupSwipeRefresh(SwipeRefreshLayout refreshLayout, SwipeRefreshLayout.OnRefreshListener listener, boolean isAllowed) {
        if (!isAllowed) {
            disableSwipeRefresh(refreshLayout);
        } else {
            refreshLayout.setOnRefreshListener(listener);
            refreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimary, R.color.colorPrimary);
            TypedValue tv = new TypedValue();
            // The action bar height comes from the theme's actionBarSize attribute, so the spinner
            // ends below the toolbar. For example, 56dp on a 3x screen gives an end offset of 168
            // px.
            getTheme().resolveAttribute(R.attr.actionBarSize, tv, true);
            int actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);
            refreshLayout.setProgressViewOffset(false, 0, actionBarHeight);
        }
    }
    /**
     * Coin extras come from the coupon response when one exists and it reports more than zero used
     * coins. Only when there is no coupon response does the price info's first flag decide, with
     * getSavings as the coins used. A coupon response with zero coins therefore adds no coin
     * extras at all, even if the price info would.
     */
    public void openOrderConfirm(int productP_type, StoreProductData product, String coupon, int packageToRemove) {
        final Intent orderConfirm = new Intent(this, OrderConfirmActivity.class);
        orderConfirm.putExtra("product_P_type", productP_type);
        PurchaseController purchaseController = PurchaseController.getInstance();
        if (purchaseController.getCouponResponse() != null) {
            CartCouponResponse responseData = purchaseController.getCouponResponse();
            if (responseData.getData() != null && responseData.getData().getTotalUsedCoins() > 0) {
                orderConfirm.putExtra("coins_used", responseData.getData().getTotalUsedCoins());
                orderConfirm.putExtra("per_rupee_coin", responseData.getData().getPerRupeeCoins());
                orderConfirm.putExtra("use_coins", purchaseController.getPriceInfo().first); // use coins
            }
        } else if ((purchaseController.getPriceInfo() != null) && purchaseController.getPriceInfo().first) {
            orderConfirm.putExtra("coins_used", purchaseController.getSavings());
            orderConfirm.putExtra("per_rupee_coin", purchaseController.getPriceInfo().second.second);
            orderConfirm.putExtra("per_rupee_coin", purchaseController.getPriceInfo().second.second);
            orderConfirm.putExtra("use_coins", purchaseController.getPriceInfo().first); // use coins
        }

        orderConfirm.putExtra("product_cp_code", coupon);
        // -1 stands for no package to replace, and then the oldPackageId extra is left out.
        if (packageToRemove != -1)
            orderConfirm.putExtra("oldPackageId", packageToRemove);
        orderConfirm.putExtra("product_data", product);
        Utils.startActivitySafely(this, orderConfirm,R.string.A_NONE);
    }

    /**
     * Builds the same extras as openOrderConfirm plus is_mahapack_exist. Only when that flag is
     * true is the screen started for a result with request code 101; otherwise it is started like
     * openOrderConfirm and no result comes back.
     */
    public void openOrderConfirmForResult(int productP_type, StoreProductData product, String coupon, int packageToRemove, boolean isMahaPackExist) {
        final Intent orderConfirm = new Intent(this, OrderConfirmActivity.class);
        orderConfirm.putExtra("product_P_type", productP_type);
        PurchaseController purchaseController = PurchaseController.getInstance();

        if (purchaseController.getCouponResponse() != null) {

            CartCouponResponse responseData = purchaseController.getCouponResponse();
            if (responseData.getData() != null && responseData.getData().getTotalUsedCoins() > 0) {
                orderConfirm.putExtra("coins_used", responseData.getData().getTotalUsedCoins());
                orderConfirm.putExtra("per_rupee_coin", responseData.getData().getPerRupeeCoins());
                orderConfirm.putExtra("use_coins", purchaseController.getPriceInfo().first); // use coins
            }
        } else if ((purchaseController.getPriceInfo() != null) && purchaseController.getPriceInfo().first) {
            orderConfirm.putExtra("coins_used", purchaseController.getSavings());
            orderConfirm.putExtra("per_rupee_coin", purchaseController.getPriceInfo().second.second);
            orderConfirm.putExtra("per_rupee_coin", purchaseController.getPriceInfo().second.second);
            orderConfirm.putExtra("use_coins", purchaseController.getPriceInfo().first); // use coins
        }
        orderConfirm.putExtra("product_cp_code", coupon);
        if (packageToRemove != -1)
            orderConfirm.putExtra("oldPackageId", packageToRemove);
        orderConfirm.putExtra("product_data", product);
        orderConfirm.putExtra("is_mahapack_exist", isMahaPackExist);
        if (isMahaPackExist) {
            Utils.startActivityForResultSafely(this, orderConfirm, 101, R.string.A_NONE);
        } else
            Utils.startActivitySafely(this, orderConfirm,R.string.A_NONE);

    }

    public final void readAnalyticsExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // -2 and null remain when the extras are absent, matching the field defaults.
            final int src = bundle.getInt("_analytic_src_event", -2);
            final String pre = bundle.getString("_analytic_pre_activity");
            sourceEventId = src;
            preActivityName = pre;
            // In debug builds, a screen other than HomeActivity whose extras lack either value
            // throws, so starts that bypass the analytics helper show up at once. An intent with
            // no extras at all skips this check, and release builds never throw here.
            if (AppConfig.getInstance().isDebug() && !(this instanceof HomeActivity) && (pre == null || src == -2)) {
                throw new NullPointerException("Analytics : Please Use Utils.startActivity To startActivity" + preActivityName);
            }
        }
        // The view is logged even when no extras were found.
        AnalyticsLogger.logActivityView(getSelf());
    }

    public void onBaseHook() {
    }

    /**
     * Rebuilds any override from the base context's configuration and keeps only its uiMode, so an
     * override can change night mode but nothing else. A null override goes to super unchanged.
     */
    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        if (overrideConfiguration != null) {
            int uiMode = overrideConfiguration.uiMode;
            overrideConfiguration.setTo(getBaseContext().getResources().getConfiguration());
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void attachBaseContext(Context context) {
        try {
            // Language is applied first and theme second. If either step throws, the plain context
            // is attached so the activity can still start.
            super.attachBaseContext(applyThemeToContext(LanguageUtils.applyLanguage(context, ExamDataHelper.getInstance().getSelectedLanguageId(), false)));
        } catch (Exception e) {
            super.attachBaseContext(context);
        }
    }

    /**
     * Shows a fragment the manager already holds, with the same enter and exit animations for push
     * and pop; it neither adds nor replaces a fragment.
     */
    public void replaceFragmentAnimated(Fragment fragment, int animStart, int animExit) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.setCustomAnimations(animStart, animExit, animStart, animExit);
        fragmentManager.show(fragment);
        fragmentManager.commit();
    }

    public void replaceFragmentNoAnimation(Fragment fragment) {
        replaceFragmentAnimated(fragment, R.anim.zero_duration, R.anim.zero_duration);
    }

    public void replaceFragment(Fragment fragment, int containerView, Bundle bundle, String tag) {
        replaceFragmentFull(fragment, containerView, bundle, tag, -1, -1);
    }

    /**
     * -1 for either animation means no custom animation is set, and a null bundle keeps the
     * fragment's existing arguments. Any failure is rethrown in debug builds and only logged
     * otherwise.
     */
    public void replaceFragmentFull(Fragment fragment, int containerView, Bundle bundle, String tag, int animStart, int animExit) {
        try {
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (animStart != -1 && animExit != -1) {
                ft.setCustomAnimations(animStart, animExit);
            }
            ft.replace(containerView, fragment, tag);
            ft.commit();
        } catch (Throwable t) {
            if (AppConfig.getInstance().isDebug()) {
                throw t;
            } else {
                CrashLogger.getInstance().logError("replaceFragment", t);
            }
        }

    }

    public void restartLoader(int id, Bundle bundle, LoaderManager.LoaderCallbacks callback) {
        try {
            LoaderManager loaderManager = LoaderManager.getInstance(this);
            // Three cases: a missing loader with this id is initialised, and one that exists but
            // is not started is restarted with the new bundle and callback. A started loader is
            // left untouched, so its bundle and callback stay as they were.
            final Loader loader = LoaderManager.getInstance(this).getLoader(id);
            if (loader == null) {
                loaderManager.initLoader(id, bundle, callback);
            } else if (!loader.isStarted()) {
                loaderManager.restartLoader(id, bundle, callback);
            }
        } catch (Throwable e) {
            CrashLogger.getInstance().logError("restartLoader", e);
            // Errors are always logged, and in strict mode they are also rethrown.
            if (AppConfig.getInstance().isStrictMode()) {
                throw e;
            }
        }
    }


    public void restoreStatusBarColor() {
        // There is nothing to restore until setStatusBarColor has recorded an original color.
        if (originalStatusBarColor == -1) {
            return;
        }
        setStatusBarColor(originalStatusBarColor);
    }


    /**
     * Event keys subscribed in onCreate and unsubscribed in onDestroy; onEvent reacts only to this
     * one.
     */
    public final String[] taskTags = {"app_logout_task"};

    @Override
    public void onEvent(String key, Object data) {
        if ("app_logout_task".equals(key)) {
            // runOnUiThread runs the dialog work on the main thread, whichever thread calls
            // onEvent.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLogoutDialog();
                }
            });
        }
    }

    public void setStatusBarColor(int color) {
        Window window = getWindow();
        // The window must draw system bar backgrounds for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int existingColor = window.getStatusBarColor();
        window.setStatusBarColor(color);
        // Only the first call records a color, so the original survives later changes. A blue bar
        // set to red stores blue, and a later change to green still leaves blue stored.
        if (originalStatusBarColor == -1) {
            originalStatusBarColor = existingColor;
        }
    }

    public Context applyThemeToContext(Context context) {
        try {
            if (MainApp.getInstance() != null) {
                int appService  = MainApp.getInstance().getAppMode();
                Resources resources = context.getResources();
                Configuration configuration = resources.getConfiguration();
                int newMode = configuration.uiMode;
                // Mode 1 forces light and mode 2 forces dark. Any other value follows the system
                // and keeps the context's current uiMode.
                switch (appService) {
                    case 1:
                        newMode = Configuration.UI_MODE_NIGHT_NO;
                        // setDefaultNightMode is process-wide, so this also sets the default for
                        // every other AppCompat activity.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                        break;
                    case 2:
                        newMode = Configuration.UI_MODE_NIGHT_YES;
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                        break;
                    default:
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                        break;
                }

                // Here we are creating a distinct configuration specifically  for our context
                Configuration configurationNew = new Configuration(resources.getConfiguration());
                configurationNew.uiMode = newMode;

                // The new context carries the chosen uiMode, and the selected language is then
                // applied again on top of it.
                context = context.createConfigurationContext(configurationNew);
                context = LanguageUtils.applyLanguage(context, ExamDataHelper.getInstance().getSelectedLanguageId(), false);
            }
        } catch (Exception e) {
            // On any failure, the context built so far is returned; without a MainApp instance,
            // the input comes back unchanged.
            e.printStackTrace();
        }
        return context;
    }

    public void showDialogFragmentSafely(FragmentManager fragmentManager, BaseDialogFragment fragment, String tag) {
        try {
            // A finishing or destroyed activity gets no dialog. Other failures are rethrown in
            // debug builds and only logged otherwise.
            if (isFinishing() || destroyed) {
                return;
            }
            fragment.show(fragmentManager, tag);
        } catch (Throwable throwable) {
            if (AppConfig.getInstance().isDebug()) {
                throw throwable;
            }
            CrashLogger.getInstance().logError("show", throwable);
        }

    }

    public void showUpdateDialog() {
        try {
            // The dialog is skipped while any dialog held in alertDialog is showing, including the
            // logout dialog, and whenever getForceUpdateBelow is under 10.
            if ((alertDialog != null && alertDialog.isShowing()) ||
                    AppConfig.getInstance().getForceUpdateBelow() < 10) {
                return;
            }
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
            alertBuilder.setTitle(getString(R.string.update_force_title));
            alertBuilder.setMessage(getString(R.string.update_force_message));
            // It is not cancelable and has only the update button, so back cannot close it.
            // Because onResume calls this method, it appears again each time the screen resumes
            // while the condition holds.
            alertBuilder.setCancelable(false);
            alertBuilder.setPositiveButton(R.string.update_app, (dialogInterface, which) -> {
                Intent intent = Utils.getPlayStoreUpdateIntent(getApplicationContext());
                startActivity(intent);
            });
            alertDialog = alertBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
        }
    }

    public void showLogoutDialog() {
        try {
            final boolean isLogoutDialogShown = MainApp.getInstance().getBooleanPref("is_app_dialog_show", false);
            // The logout dialog appears only while the "is_app_dialog_show" preference is true.
            if (!isLogoutDialogShown) return;
            if ((alertDialog != null && alertDialog.isShowing())) {
                return;
            }
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AlertDialog);
            alertBuilder.setMessage(getString(R.string.signout_dialog_description, MainApp.getInstance().getUserEmail()));
            alertBuilder.setTitle(getString(R.string.logged_out));
            alertBuilder.setPositiveButton(getString(R.string.login).toUpperCase(), (dialogInterface, which) -> {
                // With the preference removed, later showLogoutDialog calls return early.
                MainApp.getInstance().removePreference("is_app_dialog_show");
                ApplicationLogoutTask logoutTask = new ApplicationLogoutTask();
                logoutTask.logout(BaseActivity.this, true);
            });
            alertBuilder.setCancelable(false);
            alertDialog = alertBuilder.create();
            alertDialog.show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null || fragments.isEmpty()) {
        } else {
            // Scans from the end of the fragment list and forwards the result only to the first
            // CommentFragment or ReplyFragment found. With no fragments nothing is forwarded, and
            // super is called in every case.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof CommentFragment || fragment instanceof ReplyFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned context is ignored here, so the effect of this call is the global default
        // night mode, set before super.onCreate.
        applyThemeToContext(this);
        super.onCreate(savedInstanceState);
        // Registers this screen for the logout event tag; onDestroy removes it.
        MainApp.getInstance().getAppHelper().subscribe(this, taskTags);
        PrefsHelper.INSTANCE.init(getApplicationContext());
        destroyed = false;
        // All the following steps share one try, so a failure in one silently skips the rest,
        // including the analytics extras and session counts.
        try {
            Utils.setDefaultStatusBarColor(this);
            readAnalyticsExtras();
            lastResumeTime = System.currentTimeMillis();
            // With no saved time the default is now, so a first launch counts as the same day. A
            // last save earlier today with a count of 3 gives 4, and a last save on an earlier
            // date resets the count to 1. Every onCreate of any screen counts.
            boolean isSameSession = Utils.isSameDate(new Date(MainApp.getInstance().getLongPref("pref_last_session_save_time", System.currentTimeMillis())), new Date(System.currentTimeMillis()));
            if (isSameSession) {
                MainApp.getInstance().saveInt("daily_session_count", MainApp.getInstance().getIntPref("daily_session_count", 0) + 1);
                MainApp.getInstance().saveLong("pref_last_session_save_time", System.currentTimeMillis());
            } else {
                MainApp.getInstance().saveInt("daily_session_count", 1);
                MainApp.getInstance().saveLong("pref_last_session_save_time", System.currentTimeMillis());
            }
            // HomeActivity is excluded from this screen-view call.
            if (!(getSelf() instanceof HomeActivity))
                AnalyticsTracker.trackScreenView(getClass().getSimpleName(), null);
            MainApp.getInstance().saveInt("total_session_count", MainApp.getInstance().getIntPref("total_session_count", 0) + 1);

        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set first, so it already reads true during unsubscribing and
        // super.onDestroy.
        destroyed = true;
        MainApp.getInstance().getAppHelper().unsubscribe(this, taskTags);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance that receives a new intent is treated as live again.
        destroyed = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like back.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress dialogs are not created while this is false.
        resumed = false;
    }


    /**
     * A static setter that returns its argument; the progress dialog's cancel listener uses it.
     */
    public static boolean setProgressVisible(BaseActivity baseActivity, boolean b) {
        baseActivity.progressVisible = b;
        return b;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // onStop measures the visible time from this moment.
        lastResumeTime = System.currentTimeMillis();
        showUpdateDialog();
        showLogoutDialog();
    }

    /**
     * Zero after onStop until the next onCreate or onResume.
     */
    public long lastResumeTime;

    @Override
    public void onStop() {
        super.onStop();
        if (getSelf() instanceof HomeActivity) {
            // Counts whole seconds, truncated: 90,500 ms since resume reports 90. HomeActivity
            // also passes its current tab name.
            AnalyticsTracker.trackScreenViewEnded(getClass().getSimpleName(), (int) ((System.currentTimeMillis() - lastResumeTime) / 1000), ((HomeActivity) this).getCurrentTabName());
        } else {
            AnalyticsTracker.trackScreenViewEnded(getClass().getSimpleName(), (int) ((System.currentTimeMillis() - lastResumeTime) / 1000), null);
        }
        lastResumeTime = 0;
    }

    public void showProgressDialogRes(int stringRes, boolean cancelable) {
        showProgressDialog(Utils.getStringRes(stringRes), cancelable);
        // The flag is set after the call, so it reads true even when showProgressDialog built no
        // dialog because the screen was not resumed.
        progressVisible = true;
    }

    public void showProgressDialog(String message, boolean cancellable) {
        // Any earlier progress dialog is dismissed first, so at most one is held.
        dismissProgressDialog();
        // Touches are blocked on the window even when no dialog is shown below; only
        // dismissProgressDialog clears the flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (!isFinishing() && !destroyed && resumed) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(cancellable);
            progressDialog.setCanceledOnTouchOutside(cancellable);
            progressDialog.show();
            // Cancelling only resets progressVisible; the touch block stays until
            // dismissProgressDialog runs.
            progressDialog.setOnCancelListener(dialog -> setProgressVisible(BaseActivity.this, false));
        }
    }

    public void dismissProgressDialog() {
        // The flag and the touch block are cleared unconditionally. The dialog itself is dismissed
        // only while the activity is alive and the dialog is showing.
        progressVisible = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (!isFinishing() && !destroyed && progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                CrashLogger.getInstance().logError("dismissProgressDialog", e);
            }
        }
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    @Override
    public String getActivityName() {
        return getClass().getSimpleName();
    }

    /** The analytics category of this screen's view event (AnalyticsLogger.logActivityView). */
    public int getEventCategory() {
        return getAnalyticsScreenName();
    }

    /** The same category under the name some screens override (e.g. AC_Quiz). */
    public int getAnalyticsScreenName() {
        return R.string.AC_Base;
    }

    /** Makes the screen's toolbar its action bar, with the up arrow. */
    public void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public BaseActivity getSelf() {
        return this;
    }

    @Override
    public int getInitiatingEvent() {
        return sourceEventId;
    }

    public boolean isActivityResumed() {
        return resumed;
    }

    public int getDefaultPageId() {
        return -1;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public void setRefreshingSafe(SwipeRefreshLayout refreshLayout, boolean refreshing) {
        // A null layout is ignored.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    public void showDialogFragment(BaseDialogFragment fragment, String tag) {
        showDialogFragmentSafely(getSupportFragmentManager(), fragment, tag);
    }

    @Override
    public String getSourceActivityName() {
        return preActivityName;
    }

    public final void runOnWorkerThread(Runnable runnable) {
        Utils.runOnBackground(runnable);
    }

    public androidx.appcompat.app.ActionBar getHeaderBar() {
        return getSupportActionBar();
    }

    /** A payment method picked for one product goes on to the order confirmation. */
    public void startPayment(int productP_type, StoreProductData product, String coupon, int packageToRemove) {
        openOrderConfirm(productP_type, product, coupon, packageToRemove);
    }

    /**
     * Same as startPayment but goes through openOrderConfirmForResult, so a true isMahaPackExist
     * brings back a result with request code 101.
     */
    public void proceedToPayment(int productP_type, StoreProductData product, String coupon, int packageToRemove, boolean isMahaPackExist) {
        openOrderConfirmForResult(productP_type, product, coupon, packageToRemove, isMahaPackExist);
    }
}
