/*
 * Static helpers for the app's screens, mostly stateless, with a few shared pieces: a main-thread
 * Handler and a cached thread pool for the threading helpers, one Gson for the JSON helpers, and a
 * session id made on first request. Many public names are aliases that forward to a single worker
 * (the network checks end in isNetworkConnected, the date formatters in format and toMillis, the
 * test-file helpers in getTestBasePath), so behaviour is changed in the worker. Test answers and
 * metadata move as JSON files: readJsonFileType reads them and writeText saves them.
 */
package com.torvador.utils;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.modules.appalert.model.ActivityActionInstruction;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuizData;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.content.VideoItem;
import app.exam.ExamDataHelper;

/**
 * The app's shared helpers: resources, network state, keyboard, starting screens, JSON, dates,
 * files of downloaded tests, notifications, sharing and small text and bitmap tasks. Helpers that
 * need a context without being given one use the application's.
 */
public final class Utils {

    /** Where a user stands with a test. */
    public enum TestStatus {
        /**
         * Returned when no readable answers file exists for the test.
         */
        TEST_NOT_ATTEMPTED,
        /**
         * Saved answers exist but are not marked finished.
         */
        TEST_RESUME,
        /**
         * Saved answers report isFinished.
         */
        TEST_FINISHED,
        COMING_SOON
    }

    /**
     * Bound to the main looper at class load; postOnMain, postDelayedOnMain and runOnUiThread
     * queue work on it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Creates threads as needed and reuses idle ones, so submitted tasks run concurrently with no
     * ordering between them.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    /**
     * Shared by all JSON helpers; one Gson instance may be used from several threads at once.
     */
    private static final Gson GSON = new Gson();
    /**
     * Used as both the channel id and the channel name when showNotification is given no channel.
     */
    private static final String NOTIFICATION_CHANNEL = "general";
    /**
     * Set once by getAppSessionId and kept for the life of the process; a restarted process draws
     * a new id.
     */
    private static String appSessionId;

    private Utils() {
    }

    /**
     * The MainApp instance, used wherever a helper has no context or receives null.
     */
    static Context app() {
        return MainApp.getInstance();
    }

    // ---- resources -------------------------------------------------------------------------

    public static String getStringRes(int resId) {
        // An unknown id throws Resources.NotFoundException, as Context.getString does.
        return app().getString(resId);
    }

    public static String getString(int resId) {
        // Same lookup as getStringRes, through the application context.
        return getStringRes(resId);
    }

    public static String getResourceString(int resId) {
        return getStringRes(resId);
    }

    public static String getStringWithArgs(int resId, Object... args) {
        // The args fill the string's format specifiers, e.g. a resource "%1$d min" with 5 gives "5
        // min".
        return app().getString(resId, args);
    }

    public static int getColor(Context context, int colorRes) {
        // A null context falls back to the application, whose theme then decides any themed color.
        return ContextCompat.getColor(context != null ? context : app(), colorRes);
    }

    public static int getColorValue(Context context, int colorRes) {
        // Alias of getColor: a null context also falls back to the application.
        return getColor(context, colorRes);
    }

    public static int getColorRes(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    public static int getColorCompat(Resources resources, int colorRes, Resources.Theme theme) {
        // No null fallback here, unlike the Context forms; the given theme resolves
        // theme-dependent colors.
        return resources.getColor(colorRes, theme);
    }

    public static int getColorCompat(Context context, int colorRes) {
        return getColor(context, colorRes);
    }

    /** The color of a theme attribute, e.g. R.attr.colorPrimary. */
    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // With resolveRefs true, references are followed, so resourceId is set when the attribute
        // points at a color resource.
        context.getTheme().resolveAttribute(attr, value, true);
        // A literal color sits in data; an attribute missing from the theme leaves both fields 0,
        // so the result is 0, a transparent color.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }

    public static float getDimension(int dimenRes) {
        // Returns pixels as a float, already scaled from dp or sp by the app's display metrics.
        return app().getResources().getDimension(dimenRes);
    }

    public static float dpToPx(float dp) {
        // Uses the system's density, not a context's: 16 dp at density 2.75 gives 44.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        // Raw pixels from the system display metrics, not a particular window's size.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's status_bar_height dimen by name; the result is 0 when the
        // platform does not define it.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        // A null context inflates with the application's, which carries no activity theme.
        return LayoutInflater.from(context != null ? context : app());
    }

    public static LayoutInflater getInflater(Context context) {
        return getLayoutInflater(context);
    }

    public static Uri getResourceUri(Context context, int resId) {
        Resources r = context.getResources();
        // Builds an android.resource URI from package, type and entry name; for a drawable named
        // logo the path is drawable/logo.
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(r.getResourcePackageName(resId))
                .appendPath(r.getResourceTypeName(resId))
                .appendPath(r.getResourceEntryName(resId)).build();
    }

    public static String readAssetAsString(String name) {
        // try-with-resources closes the asset; a missing or unreadable asset returns null rather
        // than throwing.
        try (InputStream in = app().getAssets().open(name)) {
            return readAll(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The reader is not closed here; readAssetAsString closes the underlying stream.
     */
    static String readAll(Reader reader) throws IOException {
        StringBuilder out = new StringBuilder();
        char[] buf = new char[8192];
        int n;
        // read returns -1 at the end of input, which ends the loop; each pass appends at most 8192
        // chars.
        while ((n = reader.read(buf)) > 0) {
            out.append(buf, 0, n);
        }
        return out.toString();
    }

    // ---- status bar and theme ----------------------------------------------------------------

    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (activity == null) return;
        Window window = activity.getWindow();
        // The color resource is resolved against the activity's own theme.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    public static void setDefaultStatusBarColor(Activity activity) {
        // statusbarColor is the app's default, resolved against the activity's theme.
        setStatusBarColor(activity, R.color.statusbarColor);
    }

    /** Night mode as the settings store it: app mode 1 is day, 2 night, else the system's. */
    public static void applyNightModeFromPref() {
        int mode = MainApp.getInstance().getAppMode();
        // AppCompat applies this default to all its activities and recreates those already
        // started; any stored mode other than 1 or 2 follows the system.
        AppCompatDelegate.setDefaultNightMode(mode == 2 ? AppCompatDelegate.MODE_NIGHT_YES
                : mode == 1 ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Moves an old on/off night setting (pref_night_mode) into the app mode, once; true when it did. */
    public static boolean migrateNightModePreference() {
        android.content.SharedPreferences prefs = MainApp.getInstance().getPreferences();
        // After a migration the key is removed, which is what makes this a one-time step.
        if (!prefs.contains("pref_night_mode")) {
            return false;
        }
        // The old true maps to night (2) and false to day (1); follow-system never comes out of
        // it.
        MainApp.getInstance().setAppMode(prefs.getBoolean("pref_night_mode", false) ? 2 : 1);
        // apply writes asynchronously, but the in-memory preferences already lack the key, so an
        // immediate second call returns false.
        prefs.edit().remove("pref_night_mode").apply();
        return true;
    }

    /**
     * The drawer's night-mode switch: flips between day and night and starts the home screen
     * afresh in the new mode, telling it which home it came from.
     */
    public static void logoutAndGoHome(Activity activity, int sourceScreen) {
        // Toggle: 2 becomes 1, while 1 or follow-system becomes 2, so from follow-system the first
        // tap always goes to night.
        MainApp.getInstance().setAppMode(MainApp.getInstance().getAppMode() == 2 ? 1 : 2);
        // Applied before the new home starts, so it inflates in the new mode.
        applyNightModeFromPref();
        // Targeted by a class name string, so a rename of the home screen is not caught at compile
        // time.
        Intent home = new Intent().setClassName(activity, "com.torvador.modules.home.HomeActivity");
        home.putExtra("source_screen", sourceScreen);
        // CLEAR_TASK with NEW_TASK removes every screen of the old task, so back does not lead to
        // screens drawn in the old mode.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(home);
        activity.finish();
    }

    // ---- network -----------------------------------------------------------------------------

    public static boolean isNetworkConnected(Context context) {
        // A null context falls back to the application's.
        ConnectivityManager cm = (ConnectivityManager) (context != null ? context : app())
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Only reports an active network that is marked connected; it does not check that the
        // internet is reachable through it.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        // Passes the application context, not a screen's.
        return isNetworkConnected(app());
    }

    /**
     * The remaining no-argument aliases below all end here, so they always use the application
     * context.
     */
    public static boolean hasActiveNetwork() {
        return isNetworkConnected(app());
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return hasActiveNetwork();
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isInternetAvailable() {
        return hasActiveNetwork();
    }

    public static boolean isInternetConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isInternetConnected() {
        return hasActiveNetwork();
    }

    public static boolean isOnline() {
        return hasActiveNetwork();
    }

    public static boolean isConnected() {
        return hasActiveNetwork();
    }

    public static boolean isOffline() {
        // True when no active connected network exists, including when the connectivity service is
        // unavailable.
        return !hasActiveNetwork();
    }

    /** "wifi", "mobile", or "none". */
    public static String getNetworkType(Context context) {
        // Unlike isNetworkConnected there is no fallback, so a null context throws.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return "none";
        // Any connected type that is not wifi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** Shows the no-internet snackbar when offline; returns whether the device is offline. */
    public static boolean checkInternetAndToast(Context context, View anchor) {
        // The return value is the reverse of isNetworkConnected: false means online, and the
        // caller may go on.
        if (isNetworkConnected(context)) {
            return false;
        }
        showSnackbar(context, anchor, R.string.no_internate_connection);
        return true;
    }

    /** Returns whether the device is offline (the quiz list queues a download only when not); when offline the no-internet snackbar shows. */
    public static boolean checkNoInternet(Context context, View anchor) {
        return checkInternetAndToast(context, anchor);
    }

    /**
     * A snackbar needs a view to find its parent; without an anchor the message falls back to a
     * long error toast, which a null context suppresses as well.
     */
    static void showSnackbar(Context context, View anchor, int messageRes) {
        if (anchor != null) {
            Snackbar.make(anchor, messageRes, Snackbar.LENGTH_SHORT).show();
        } else {
            ToastUtils.show(context, messageRes, ToastType.ERROR);
        }
    }

    // ---- keyboard ----------------------------------------------------------------------------

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies the window token that
        // hideSoftInputFromWindow needs.
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardSafe(Activity activity) {
        try {
            hideKeyboard(activity);
        } catch (RuntimeException ignored) {
            // The window may already be gone.
        }
    }

    public static void closeKeyboard(Activity activity) {
        // Closing goes through the form that swallows exceptions.
        hideKeyboardSafe(activity);
    }

    public static void toggleKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The SHOW_FORCED toggle shows the keyboard if it is hidden and hides it if it is shown;
        // once forced up, it stays until explicitly hidden.
        if (imm != null) imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static boolean isSoftKeyboardAccepting(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // True while some view holds an input connection to the IME, which does not prove the
        // keyboard is on screen. A null activity throws.
        return imm != null && imm.isAcceptingText();
    }

    // ---- starting screens --------------------------------------------------------------------

    /**
     * Starts the screen, passing the event that led there and this screen's name on for
     * analytics; returns false when no app can open the intent.
     */
    public static boolean startActivitySafely(Activity activity, Intent intent, int eventRes) {
        // A null activity or intent returns false without starting anything.
        if (activity == null || intent == null) return false;
        // The extras are written into the caller's intent object, so reusing that intent carries
        // these values along; -1 is passed by callers here when there is no event.
        intent.putExtra("_analytic_src_event", eventRes);
        intent.putExtra("_analytic_pre_activity", activity.getClass().getSimpleName());
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /**
     * Alias of startActivitySafely, analytics extras included.
     */
    public static boolean launchActivity(Activity activity, Intent intent, int eventRes) {
        return startActivitySafely(activity, intent, eventRes);
    }

    public static boolean startActivity(Activity activity, Intent intent, int eventRes) {
        return startActivitySafely(activity, intent, eventRes);
    }

    public static boolean startActivityWithEvent(Activity activity, Intent intent, int eventRes) {
        return startActivitySafely(activity, intent, eventRes);
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode, int eventRes) {
        // Same null checks and extras as startActivitySafely.
        if (activity == null || intent == null) return false;
        intent.putExtra("_analytic_src_event", eventRes);
        intent.putExtra("_analytic_pre_activity", activity.getClass().getSimpleName());
        try {
            // Only ActivityNotFoundException is caught here, so a SecurityException reaches the
            // caller.
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Shows the dialog unless its screen is closing; after the screen's state is saved it still shows. */
    public static void showFragment(Activity activity, androidx.fragment.app.FragmentManager manager,
                                    androidx.fragment.app.DialogFragment dialog, String tag) {
        // Skips a closing screen so the dialog is not attached to an activity about to be
        // destroyed.
        if (activity == null || activity.isFinishing() || manager == null || dialog == null) return;
        try {
            dialog.show(manager, tag);
        } catch (IllegalStateException e) {
            // DialogFragment.show throws after onSaveInstanceState; this commit goes through
            // anyway, but the dialog is not part of the saved state, so it is lost if the activity
            // is restored.
            manager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        }
    }

    /** The store page of a package; the web page when no store app is there. */
    public static Intent getPlayStoreIntent(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // resolveActivity returns null when no app handles the market scheme, in which case the
        // store's web page is used.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        return intent;
    }

    public static Intent getPlayStoreUpdateIntent(Context context) {
        Intent intent = getPlayStoreIntent(context, context.getPackageName());
        // NEW_TASK lets it be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startAppUpdate(Activity activity) {
        // -1 marks the launch as carrying no analytics event.
        if (activity != null) startActivitySafely(activity, getPlayStoreUpdateIntent(activity), -1);
    }

    public static void showInAppUpdate(Activity activity) {
        // Opens the store page through startAppUpdate.
        startAppUpdate(activity);
    }

    public static Intent getAppSettingsIntent(Context context) {
        // Opens the system's app details screen for this package, where its permissions can be
        // changed.
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Flags 0 suffice for an existence check; NameNotFoundException means the package is
            // not installed or not visible to this app.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- threads -----------------------------------------------------------------------------

    public static void runOnBackground(Runnable runnable) {
        // An exception thrown by the runnable reaches the pool thread's uncaught-exception
        // handler, which on Android ends the process.
        BACKGROUND.execute(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        runOnBackground(runnable);
    }

    public static void postOnMain(Runnable runnable) {
        // Always queued, even when called on the main thread, so it runs after the current
        // message.
        MAIN.post(runnable);
    }

    public static void postDelayedOnMain(Runnable runnable, long delayMs) {
        // The delay counts uptime, and the handler holds the runnable until it runs.
        MAIN.postDelayed(runnable, delayMs);
    }

    /** Runs at once when on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs synchronously before this returns; on other threads
        // it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else MAIN.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    // ---- cursors and streams -----------------------------------------------------------------

    public static void closeCursorSafely(Cursor cursor) {
        // An already closed cursor is skipped, and a RuntimeException from close is swallowed.
        if (cursor != null && !cursor.isClosed()) {
            try {
                cursor.close();
            } catch (RuntimeException ignored) {
                // already closed by its owner
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        closeCursorSafely(cursor);
    }

    public static void closeQuietly(Closeable... closeables) {
        // Each stream is closed even when an earlier one fails, and null entries are skipped; only
        // IOException is swallowed.
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
                // nothing more to do with a stream that fails to close
            }
        }
    }

    public static String stackTraceToString(StackTraceElement[] trace) {
        StringBuilder out = new StringBuilder();
        // One frame per line, each ending in a newline; a null array throws.
        for (StackTraceElement e : trace) out.append(e).append('\n');
        return out.toString();
    }

    // ---- text --------------------------------------------------------------------------------

    public static boolean isNullOrEmpty(String text) {
        // Whitespace-only text counts as empty: "  " gives true, unlike TextUtils.isEmpty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isEmpty(Object value) {
        if (value == null) return true;
        if (value instanceof CharSequence) return ((CharSequence) value).length() == 0;
        if (value instanceof Collection) return ((Collection<?>) value).isEmpty();
        if (value instanceof Map) return ((Map<?, ?>) value).isEmpty();
        if (value instanceof Object[]) return ((Object[]) value).length == 0;
        // Any other type is not empty, including primitive arrays such as an empty int[], which
        // are not Object[].
        return false;
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static String toStringOrNull(Object value) {
        // Unlike String.valueOf, null stays null instead of becoming "null".
        return value == null ? null : String.valueOf(value);
    }

    /** The two parts joined with "_", leaving out an empty one. */
    public static String concatNonEmpty(String first, String second) {
        // ("a", "") gives "a" and (null, "b") gives "b"; when both are empty, the second is
        // returned as it is, null included.
        if (TextUtils.isEmpty(first)) return second;
        if (TextUtils.isEmpty(second)) return first;
        return first + "_" + second;
    }

    /** Adds a filter to an analytics filter list: "a" + "b" gives "a,b". */
    public static String appendFilter(String filters, String filter) {
        // An empty filter leaves the list unchanged, even when that list is null.
        if (TextUtils.isEmpty(filter)) return filters;
        return TextUtils.isEmpty(filters) ? filter : filters + "," + filter;
    }

    /** A tag made unique by the current time: "name_1700000000000". */
    public static String appendTimestamp(String tag) {
        return tag + "_" + System.currentTimeMillis();
    }

    public static String toTitleCase(String text) {
        if (TextUtils.isEmpty(text)) return text;
        StringBuilder out = new StringBuilder();
        // Runs of whitespace collapse to single spaces and the rest of each word is lowercased:
        // "hELLO  wORLD" gives "Hello World".
        for (String word : text.trim().split("\\s+")) {
            if (out.length() > 0) out.append(' ');
            out.append(capitalize(word.toLowerCase(Locale.ENGLISH)));
        }
        return out.toString();
    }

    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) return text;
        // Only the first character changes: "iPhone" gives "IPhone".
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    public static String capitalizeFirst(String text) {
        return capitalize(text);
    }

    public static String firstWordToTitleCase(String text) {
        if (TextUtils.isEmpty(text)) return text;
        // Takes only the first word: "  mAths paper" gives "Maths".
        return toTitleCase(text.trim().split("\\s+")[0]);
    }

    public static String getFirstWordWithTitleCase(String text) {
        return firstWordToTitleCase(text);
    }

    /** Up to two initials: "Asha Rao" gives "AR". */
    public static String getInitials(String name) {
        if (TextUtils.isEmpty(name)) return "";
        StringBuilder out = new StringBuilder();
        for (String word : name.trim().split("\\s+")) {
            // Words after the second are ignored: "Asha K Rao" gives "AK".
            if (!word.isEmpty() && out.length() < 2) out.append(Character.toUpperCase(word.charAt(0)));
        }
        return out.toString();
    }

    /** The part of an e-mail address before "@". */
    public static String getNameFromEmail(String email) {
        if (TextUtils.isEmpty(email)) return email;
        int at = email.indexOf('@');
        // at > 0 keeps text that has no "@", or starts with "@", whole.
        return at > 0 ? email.substring(0, at) : email;
    }

    /** "asha@x.in" gives "as**@x.in". */
    public static String maskEmail(String email) {
        if (TextUtils.isEmpty(email)) return email;
        int at = email.indexOf('@');
        // Two or fewer characters before "@", or no "@" at all, leave the address unmasked.
        if (at <= 2) return email;
        StringBuilder out = new StringBuilder(email.substring(0, 2));
        // One asterisk per hidden character, so the masked text is as long as the original.
        for (int i = 2; i < at; i++) out.append('*');
        return out.append(email.substring(at)).toString();
    }

    /** A group key such as "SUBJECT_WISE" as a label: "Subject Wise". */
    public static String toDisplayGroupName(String name) {
        // Hyphens become spaces too: "MOCK-TEST_2" gives "Mock Test 2"; null stays null.
        return name == null ? null : toTitleCase(name.replace('_', ' ').replace('-', ' '));
    }

    public static String toDisplayGroupLabel(String name) {
        return toDisplayGroupName(name);
    }

    public static boolean isValidEmail(CharSequence email) {
        // Uses Android's Patterns.EMAIL_ADDRESS, which must match the whole text.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A ten-digit mobile number starting with 6 to 9. */
    public static boolean isValidPhone(CharSequence phone) {
        // The whole text must match, so a "+91" prefix, spaces or a leading 0 fail.
        return phone != null && Pattern.matches("[6-9][0-9]{9}", phone);
    }

    public static String formatFloat(float value) {
        // "0.##" keeps at most two decimals and drops trailing zeros, rounding HALF_EVEN: 3.456
        // gives "3.46" and 4.0 gives "4". The decimal separator comes from the default locale.
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatFloat(double value) {
        // Same pattern for doubles; the float overload widens its value first, so 0.1f still
        // prints "0.1".
        return new DecimalFormat("0.##").format(value);
    }

    public static String roundToTwoDecimals(float value) {
        return formatFloat(value);
    }

    public static String roundToTwoDecimals(double value) {
        return formatFloat(value);
    }

    public static String formatRating(Object value) {
        if (value == null) return "";
        // Numbers go through formatFloat, and other values print as they are, so the text "4.50"
        // stays "4.50".
        if (value instanceof Number) return formatFloat(((Number) value).doubleValue());
        return String.valueOf(value);
    }

    public static long randomLongInRange(long min, long max) {
        // Both ends are inclusive: with min 5 and max 7, random is scaled by 3 and truncated to
        // 0..2, giving 5 to 7.
        return min + (long) (Math.random() * (max - min + 1));
    }

    public static int setBit(int flags, int bit, boolean on) {
        // bit is a position, not a mask: setBit(5, 1, true) gives 7, and setBit(7, 0, false) gives
        // 6.
        return on ? flags | (1 << bit) : flags & ~(1 << bit);
    }

    public static int setFlag(int flags, int flag, boolean on) {
        // flag is a mask and may hold several bits: setFlag(7, 6, false) gives 1.
        return on ? flags | flag : flags & ~flag;
    }

    // ---- JSON --------------------------------------------------------------------------------

    public static String toJson(Object value) {
        // A null value gives the text "null".
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            // Gson throws a RuntimeException subtype for malformed JSON, caught below, so null
            // means missing and unreadable alike.
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Takes a Type, e.g. from a TypeToken, for generic targets such as a list of items.
     */
    public static <T> T fromJsonType(String json, Type type) {
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** As fromJsonType, with the fallback when the text is empty or not valid JSON. */
    public static <T> T fromJsonType(String json, Type type, T fallback) {
        T value = fromJsonType(json, type);
        // A JSON text of "null" also yields the fallback.
        return value != null ? value : fallback;
    }

    /** Whether the two values have the same JSON form (null only equals null). */
    public static boolean jsonEquals(Object first, Object second) {
        if (first == null || second == null) return first == second;
        JsonElement a = JsonParser.parseString(GSON.toJson(first));
        JsonElement b = JsonParser.parseString(GSON.toJson(second));
        // The parsed trees are compared, so objects of different classes with the same serialized
        // fields are equal, and null fields, which Gson omits, do not count.
        return a.equals(b);
    }

    public static <T> T readJsonFileType(String path, Type type) {
        // The reader is closed on every path; a missing file or bad JSON returns null.
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** An intent from {"action": ..., "data": ..., "extras": {...}}; null for bad JSON. */
    public static Intent buildIntentFromJson(String json) {
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            // Without an "action" key the intent views; a text that is not a JSON object throws
            // JSONException and gives null.
            Intent intent = new Intent(o.optString("action", Intent.ACTION_VIEW));
            if (o.has("data")) intent.setData(Uri.parse(o.getString("data")));
            org.json.JSONObject extras = o.optJSONObject("extras");
            if (extras != null) {
                for (java.util.Iterator<String> it = extras.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Every extra is stored as a String: {"n": 5} puts the text "5", not an int.
                    intent.putExtra(key, extras.optString(key));
                }
            }
            return intent;
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    // ---- dates -------------------------------------------------------------------------------

    /** Milliseconds from a Date, a number (seconds below 10^11, else milliseconds) or a date text. */
    static long toMillis(Object time) {
        if (time == null) return 0;
        if (time instanceof Date) return ((Date) time).getTime();
        if (time instanceof Number) {
            long t = ((Number) time).longValue();
            // 10^11 divides seconds from milliseconds: 1700000000 becomes 1700000000000 ms, while
            // a value already in ms passes through. Negative values are taken as seconds.
            return t < 100_000_000_000L ? t * 1000 : t;
        }
        String text = time.toString().trim();
        // A digit string takes the number path; one too long for a long throws
        // NumberFormatException.
        if (text.matches("-?\\d+")) return toMillis(Long.parseLong(text));
        // Other text tries the date patterns, and an unmatched one gives 0.
        return parseDateToMillis(text);
    }

    static String format(String pattern, Object time) {
        // Unparsable input and null give 0, which formats as the epoch date in the device's time
        // zone; Locale.ENGLISH keeps month names English whatever the device language.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(toMillis(time)));
    }

    /** Millis of an ISO ("2024-03-05T16:30:00") or plain ("2024-03-05 16:30:00", "2024-03-05") date. */
    public static long parseDateToMillis(String text) {
        if (TextUtils.isEmpty(text)) return 0;
        // Order matters, most specific first. parse reads a prefix and ignores the rest, so
        // "2024-03-05 16:30" fails the patterns with seconds and then matches "yyyy-MM-dd", losing
        // the time.
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSSX", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd-MM-yyyy", "dd MMM yyyy"};
        for (String p : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.ENGLISH);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them over.
                format.setLenient(false);
                // Patterns without a zone use the device's default time zone.
                return format.parse(text).getTime();
            } catch (ParseException | RuntimeException ignored) {
                // try the next form
            }
        }
        // A 0 for no match cannot be told apart from a real epoch time.
        return 0;
    }

    public static long parseTime(Object time) {
        return toMillis(time);
    }

    public static String formatDate(Object time) {
        return format("dd MMM yyyy", time);
    }

    public static String formatDateWithYear(Object time) {
        return format("dd MMM yyyy", time);
    }

    /** With the year, or without it ("05 Mar"). */
    public static String formatDateWithYearFlag(Object time, boolean withYear) {
        return format(withYear ? "dd MMM yyyy" : "dd MMM", time);
    }

    public static String formatDateWithComma(Object time) {
        // "05 Mar, 2024".
        return format("dd MMM, yyyy", time);
    }

    public static String formatDateDouble(Object time) {
        // Date and time: "05 Mar 2024, 04:30 PM".
        return format("dd MMM yyyy, hh:mm a", time);
    }

    public static String formatDateTimeMillis(Object time) {
        return format("dd MMM yyyy, hh:mm a", time);
    }

    public static String formatDayAndDate(Object time) {
        // The full day name comes first: "Tuesday, 05 Mar".
        return format("EEEE, dd MMM", time);
    }

    public static String formatDateShort(Object time) {
        return format("dd MMM", time);
    }

    public static String formatDateShort(Context context, Object time) {
        return formatDateShort(time);
    }

    /** "05 MAR". */
    public static String formatDayMonthUpper(Object time) {
        return format("dd MMM", time).toUpperCase(Locale.ENGLISH);
    }

    /** "04:30 PM". */
    public static String formatTime12h(Context context, Object time) {
        // 12-hour clock with AM/PM, in English.
        return format("hh:mm a", time);
    }

    /** "just now", "5 min ago", "3 hr ago", "2 days ago", then the date. */
    public static String timeAgo(Context context, long timeMillis) {
        // A future time gives a negative difference and so "just now".
        long diff = System.currentTimeMillis() - timeMillis;
        if (diff < 60_000L) return "just now";
        // Whole units, truncated: 119 seconds ago gives "1 min ago".
        if (diff < 3_600_000L) return (diff / 60_000L) + " min ago";
        if (diff < 86_400_000L) return (diff / 3_600_000L) + " hr ago";
        if (diff < 7 * 86_400_000L) {
            long days = diff / 86_400_000L;
            // 36 hours gives "1 day ago", and 6.9 days gives "6 days ago".
            return days + (days == 1 ? " day ago" : " days ago");
        }
        // The long is boxed and passed through toMillis; real millisecond times exceed 10^11, so
        // they are not taken as seconds.
        return formatDate(timeMillis);
    }

    /** A length given in milliseconds in words: "1 hr 5 min", "12 min", "40 sec". */
    public static String formatDurationMillis(Context context, long millis) {
        // Milliseconds are truncated to seconds, and DateUtils keeps two units: 3,905,000 ms gives
        // "1 hr 5 min".
        return DateUtils.formatDuration((int) Math.max(0, millis / 1000));
    }

    /** Seconds as minutes: "12 min", or with seconds "12 min 5 sec". */
    public static String formatMinutes(int seconds, boolean withSeconds) {
        int m = seconds / 60, s = seconds % 60;
        // 125 seconds give "2 min 5 sec", 120 give "2 min", and 59 without seconds give "0 min".
        if (!withSeconds || s == 0) return m + " min";
        return m + " min " + s + " sec";
    }

    static boolean sameDay(Date a, Date b) {
        // Compared by year and day of year in the device's time zone.
        return DateUtils.isSameDay(a.getTime(), b.getTime());
    }

    public static boolean isSameDate(Date first, Date second) {
        // Null dates throw.
        return sameDay(first, second);
    }

    /** Whether second falls on the calendar day after first. */
    public static boolean isNextDay(Date first, Date second) {
        Calendar c = Calendar.getInstance();
        c.setTime(first);
        // Calendar.add rolls over the end of the year, so 31 Dec followed by 1 Jan counts.
        c.add(Calendar.DAY_OF_YEAR, 1);
        return sameDay(c.getTime(), second);
    }

    /** Whether second lies less than seven days after first. */
    public static boolean isWithinDaysRange(Date first, Date second) {
        long diff = second.getTime() - first.getTime();
        // A second date before the first, or exactly seven days later, gives false.
        return diff >= 0 && diff < 7 * DateUtils.DAY_IN_MILLIS;
    }

    // ---- live classes ------------------------------------------------------------------------

    public static boolean isFutureTime(VideoItem item) {
        // Strictly after now; a null item is not upcoming.
        return item != null && item.getStartTime() > System.currentTimeMillis();
    }

    public static boolean isClassUpcoming(VideoItem item) {
        return isFutureTime(item);
    }

    /** Whether the class is on now: started and not yet ended. */
    public static boolean isCurrentlyActive(VideoItem item) {
        long now = System.currentTimeMillis();
        // Start inclusive, end exclusive: at the end millisecond the class is over.
        return item != null && item.getStartTime() <= now && now < item.getEndTime();
    }

    public static boolean isLiveNow(VideoItem item) {
        return isCurrentlyActive(item);
    }

    /** Whether the class starts today. */
    public static boolean isSameDay(VideoItem item) {
        // Today means the device's local calendar day.
        return item != null && DateUtils.isSameDay(item.getStartTime(), System.currentTimeMillis());
    }

    public static boolean isLiveToday(VideoItem item) {
        return isSameDay(item);
    }

    /** The items sorted by start time, oldest first. */
    public static List<VideoItem> mergeSortByTime(List<VideoItem> items) {
        // Sorted on a copy, so the caller's list is unchanged; the sort is stable, so equal start
        // times keep their input order.
        List<VideoItem> sorted = new ArrayList<>(items);
        java.util.Collections.sort(sorted, (a, b) -> Long.compare(a.getStartTime(), b.getStartTime()));
        return sorted;
    }

    /** The items that are live or to come, in order, then the ones that have ended. */
    public static List<VideoItem> partitionByTime(List<VideoItem> items, long now) {
        List<VideoItem> upcoming = new ArrayList<>();
        List<VideoItem> past = new ArrayList<>();
        // An item whose end equals now counts as ended, and each group keeps its input order
        // rather than being sorted.
        for (VideoItem item : items) {
            (item.getEndTime() > now ? upcoming : past).add(item);
        }
        upcoming.addAll(past);
        return upcoming;
    }

    // ---- video links -------------------------------------------------------------------------

    static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|shorts/|live/|v/))([A-Za-z0-9_-]{11})");

    public static String getYoutubeVideoId(String url) {
        if (url == null) return null;
        // find searches anywhere in the text, so extra path or query parts around the id do not
        // matter; the first match wins.
        Matcher m = YOUTUBE_ID.matcher(url);
        // Group 1 is the 11-character id; a shorter id does not match and gives null.
        return m.find() ? m.group(1) : null;
    }

    public static String getYoutubeId(String url) {
        return getYoutubeVideoId(url);
    }

    public static String getVideoIdFromUrl(String url) {
        return getYoutubeVideoId(url);
    }

    public static boolean isNonYoutubeUrl(String url) {
        // Null or empty text is not counted as a non-YouTube URL.
        return !TextUtils.isEmpty(url) && getYoutubeVideoId(url) == null;
    }

    public static String getYoutubeThumbnailUrl(String url) {
        String id = getYoutubeVideoId(url);
        // null when no id can be read, so no thumbnail address is built for a non-YouTube link.
        return id == null ? null : "https://img.youtube.com/vi/" + id + "/hqdefault.jpg";
    }

    /** The last path segment of a URL, without its query. */
    public static String getLastPathSegment(String url) {
        if (url == null) return null;
        // Uri drops the query: a URL ending "/file.zip?x=1" gives "file.zip"; text with no path
        // segment comes back whole.
        String path = Uri.parse(url).getLastPathSegment();
        return path != null ? path : url;
    }

    /** The key a download is stored under: its URL's last segment without the extension. */
    public static String getDownloadKey(String url) {
        String name = getLastPathSegment(url);
        if (name == null) return null;
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a name like ".env" whole, and only the last extension goes: "notes.v2.pdf"
        // gives "notes.v2".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The value of the first query parameter of a URL or key ("a?id=5" gives "5"); else the text. */
    public static String extractQueryParam(String text) {
        if (text == null) return null;
        int q = text.indexOf('?');
        if (q < 0) return text;
        String query = text.substring(q + 1);
        int eq = query.indexOf('=');
        // Only the first parameter counts: "a?x=1&y=2" gives "1", and "a?flag" gives "flag".
        String value = eq >= 0 ? query.substring(eq + 1) : query;
        int amp = value.indexOf('&');
        return amp >= 0 ? value.substring(0, amp) : value;
    }

    /**
     * The label (a string resource) of a video quality level, counted from the lowest stream:
     * 0 good, 1 medium, 2 better, and best for every higher level.
     */
    public static int getResolutionLabel(int level) {
        int[] labels = {R.string.good, R.string.medium, R.string.better, R.string.best};
        // The level is clamped: -1 gives good, and 7 gives best.
        return labels[Math.max(0, Math.min(level, labels.length - 1))];
    }

    /** The name the player's stream change uses for getResolutionLabel. */
    public static int getQualityLabelRes(int level) {
        return getResolutionLabel(level);
    }

    /**
     * Starts the activity that a server instruction names (a full class name), with its extras
     * converted to the type each one gives (int, long, float, double, boolean; text otherwise).
     */
    public static void launchInstruction(Activity activity, ActivityActionInstruction instruction) {
        if (instruction == null || TextUtils.isEmpty(instruction.getActivityName())) {
            return;
        }
        Intent intent = new Intent();
        // setClassName with a Context fixes the package to this app's, so only its own activities
        // can be named.
        intent.setClassName(activity, instruction.getActivityName());
        if (instruction.getIntentExtras() != null) {
            for (ActivityActionInstruction.IntentExtra extra : instruction.getIntentExtras()) {
                // Type matching ignores case, and a null type stores the value as text.
                String type = extra.getType() == null ? "" : extra.getType().toLowerCase(Locale.ROOT);
                String value = extra.getValue();
                try {
                    switch (type) {
                        case "int":
                        case "integer":
                            intent.putExtra(extra.getKey(), Integer.parseInt(value));
                            break;
                        case "long":
                            intent.putExtra(extra.getKey(), Long.parseLong(value));
                            break;
                        case "float":
                            intent.putExtra(extra.getKey(), Float.parseFloat(value));
                            break;
                        case "double":
                            intent.putExtra(extra.getKey(), Double.parseDouble(value));
                            break;
                        case "boolean":
                            // Any value other than "true", in any case, becomes false, so this
                            // branch does not fail to parse.
                            intent.putExtra(extra.getKey(), Boolean.parseBoolean(value));
                            break;
                        default:
                            intent.putExtra(extra.getKey(), value);
                            break;
                    }
                } catch (NumberFormatException e) {
                    // A value that fails to parse is kept as text: type int with "abc" stores the
                    // String "abc".
                    intent.putExtra(extra.getKey(), value);
                }
            }
        }
        // A_NONE is the analytics event for instruction launches.
        startActivitySafely(activity, intent, R.string.A_NONE);
    }

    /**
     * Opens the store's product page for the package that the calling screen shows (its
     * "packageId" extra), so that the user can buy it.
     */
    public static void openPurchasePage(Activity activity) {
        Intent source = activity.getIntent();
        Intent intent = new Intent();
        // Named by class name so that these helpers do not depend on the store's screens.
        intent.setClassName(activity, "com.torvador.modules.nativestore.ProductDetailActivity");
        // A missing packageId extra, or no intent at all, sends 0.
        intent.putExtra("INTENT_PACKAGE_ID", source != null ? source.getIntExtra("packageId", 0) : 0);
        // The source screen goes as the caller's simple class name.
        intent.putExtra("source_screen", activity.getClass().getSimpleName());
        startActivitySafely(activity, intent, R.string.A_NONE);
    }

    /** An http link for an s3:// or scheme-less path. */
    public static String applySchemePreference(String path) {
        if (path == null) return null;
        if (path.startsWith("s3://")) return "https://" + path.substring(5);
        if (!path.contains("://")) return "https://" + path.replaceFirst("^/+", "");
        return path;
    }

    public static String resolveUrl(String url) {
        return applySchemePreference(url);
    }

    // ---- downloaded tests --------------------------------------------------------------------

    /** The folder of one test's downloaded files. */
    public static String getTestBasePath(ContentType contentType, String id) {
        // The folder that ContentDownloadManager unzips a test's download into: its content file less the extension.
        String file = ContentFileUtils.getContentFile(contentType, String.valueOf(id)).getPath();
        int dot = file.lastIndexOf('.');
        // Strips the extension only when the last dot follows the last separator: ".../42.zip"
        // gives ".../42", while a dot in a folder name is left alone.
        return dot > file.lastIndexOf(File.separatorChar) ? file.substring(0, dot) : file;
    }

    /** The file of a test's content, named as the content type names it. */
    public static String getContentFilePath(ContentType contentType, String id, String fileName) {
        return new File(getTestBasePath(contentType, id), fileName).getPath();
    }

    /** A picture or other asset that came with the test. */
    public static String getAssetPath(ContentType contentType, String id, String fileName) {
        // The same path as getContentFilePath; the file need not exist.
        return getContentFilePath(contentType, id, fileName);
    }

    /** The user's answers to the test, kept beside its files. */
    public static String getUserDataFilePath(ContentType contentType, String id) {
        // user_data.json in the test's folder; getTestStatus reads whether it exists and its
        // finished flag.
        return new File(getTestBasePath(contentType, id), "user_data.json").getPath();
    }

    static String testPath(String id, String name) {
        // Always the TEST_SERIES folder.
        return new File(getTestBasePath(ContentType.TEST_SERIES, id), name).getPath();
    }

    public static UserChoiceData getUserChoiceData(ContentType contentType, String id) {
        // null for a missing or unreadable file, which getTestStatus takes as not attempted.
        return readJsonFileType(getUserDataFilePath(contentType, id), UserChoiceData.class);
    }

    public static void saveUserChoice(String id, UserChoiceData choices) {
        // Always saved under TEST_SERIES; answers read with another content type come from a
        // different folder.
        writeText(getUserDataFilePath(ContentType.TEST_SERIES, id), toJson(choices));
    }

    public static UserData.TestMetadata getTestMetadataFromFile(String id) {
        // null when metadata.json is missing or unreadable.
        return readJsonFileType(testPath(id, "metadata.json"), UserData.TestMetadata.class);
    }

    public static List<QuestionList.QuestionData> getQuestionListFromFile(String id) {
        QuestionList list = readJsonFileType(testPath(id, "questions.json"), QuestionList.class);
        // A missing or unreadable questions file gives an empty, modifiable list.
        return list == null ? new ArrayList<>() : list.getList();
    }

    static void writeText(String path, String text) {
        File file = new File(path);
        File dir = file.getParentFile();
        // Creates missing parent folders so that the first save of a test works.
        if (dir != null) dir.mkdirs();
        // Opening truncates the file, so it holds only the new JSON.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the answers stay in memory and are saved on the next change
        }
    }

    /** A quiz is one test: the entry its screens open, by the quiz's id and title. */
    public static List<UserData.TestData> singleTestDataList(StorefrontQuizData quiz) {
        List<UserData.TestData> list = new ArrayList<>();
        // The list holds exactly one entry, built from the quiz's id and title.
        list.add(new UserData.TestData(quiz.getId(), quiz.getTitle()));
        return list;
    }

    public static List<UserData.TestData> getTestDataList(StorefrontQuizData quiz) {
        return singleTestDataList(quiz);
    }

    /**
     * Shows the quiz's own thumbnail, else the quiz thumbnail of its subject in the exam data.
     * The title describes the picture.
     */
    public static void loadQuizImage(SimpleDraweeView view, String title, String examId, String subjectId, StorefrontQuizData quiz) {
        String url = quiz != null ? quiz.getThumbnail() : null;
        // An empty or missing thumbnail falls back to the exam data's subject thumbnail, in the
        // quiz's language or in the selected language when there is no quiz.
        if (TextUtils.isEmpty(url)) {
            url = ExamDataHelper.getInstance().getQuizThumbnail(examId, subjectId,
                    quiz != null ? quiz.getLanguageId() : ExamDataHelper.getInstance().getSelectedLanguageId());
        }
        view.setContentDescription(title);
        ImageUrlUtils.loadImage(url, view, 8);
    }

    /**
     * The time of an attempt in seconds: {time spent, time allowed}. The time spent is the time
     * allowed less the time the answers left over.
     */
    public static int[] getMarksSummary(Object unused, UserChoiceData choices, UserData.TestMetadata metadata) {
        // A null metadata gives a total of 0.
        return timeSummary(choices, metadata != null ? metadata.getTime() : 0);
    }

    public static int[] getStorefrontMarksSummary(UserChoiceData choices, UserData.StorefrontTestMetadata metadata) {
        // Storefront form of the same sum; the metadata's time is the allowed total in seconds.
        return timeSummary(choices, metadata != null ? metadata.getTime() : 0);
    }

    static int[] timeSummary(UserChoiceData choices, int totalSeconds) {
        // No saved answers means no time used: left equals the total, so the time spent is 0.
        int left = choices != null ? choices.getTimeleft() : totalSeconds;
        // A total of 3600 with 900 left gives {2700, 3600}; more time left than the total clamps
        // the time spent to 0.
        return new int[]{Math.max(0, totalSeconds - left), totalSeconds};
    }

    /** Not attempted without saved answers, finished once the answers say so, else resumable. */
    public static TestStatus getTestStatus(String id) {
        UserChoiceData choices = getUserChoiceData(ContentType.TEST_SERIES, id);
        // Missing and unreadable answers both count as not attempted.
        if (choices == null) return TestStatus.TEST_NOT_ATTEMPTED;
        return choices.isFinished() ? TestStatus.TEST_FINISHED : TestStatus.TEST_RESUME;
    }

    public static TestStatus getTestSeriesStatus(String mappingId) {
        // Same rules as getTestStatus, but in the storefront package folder of the mapping id.
        UserChoiceData choices = getUserChoiceData(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, mappingId);
        if (choices == null) return TestStatus.TEST_NOT_ATTEMPTED;
        return choices.isFinished() ? TestStatus.TEST_FINISHED : TestStatus.TEST_RESUME;
    }

    /** Whether a server test state ("COMPLETED", "INCOMPLETE", ...) counts as an attempt. */
    public static boolean isAttempted(String status) {
        // Case-insensitive; null gives false.
        return "COMPLETED".equalsIgnoreCase(status) || "INCOMPLETE".equalsIgnoreCase(status);
    }

    public static boolean isCompletedStatus(String status) {
        // Only COMPLETED counts; INCOMPLETE is attempted but not complete.
        return "COMPLETED".equalsIgnoreCase(status);
    }

    /** A test's metadata has one section at most and that section names no subject. */
    public static boolean hasSingleEmptySection(UserData.TestMetadata metadata) {
        // Null metadata, or metadata with no sections, also gives true.
        if (metadata == null || metadata.getSections() == null || metadata.getSections().length == 0) return true;
        return metadata.getSections().length == 1 && TextUtils.isEmpty(metadata.getSections()[0].getSubject());
    }

    /**
     * The content type of a synced table, whose items' files a sync deletes and downloads anew. The
     * package quizzes (t_p_child_free) have none: a quiz downloads on its row's tap and keeps its
     * version until the row's Update.
     */
    public static ContentType contentTypeFromTag(String tag) {
        if (tag == null) return null;
        for (ContentType type : ContentType.values()) {
            // Zip content types never match. A tag matches either the table name or the enum name,
            // ignoring case, and the first match in declaration order wins.
            if (!type.isZipContent() && (tag.equalsIgnoreCase(type.getDatabaseTableName()) || tag.equalsIgnoreCase(type.name()))) return type;
        }
        return null;
    }

    public static long getAvailableInternalBytes() {
        StatFs stat = new StatFs(app().getFilesDir().getPath());
        // Bytes free to this app on the volume that holds its files folder.
        return stat.getAvailableBytes();
    }

    public static boolean isExternalStorageAvailable() {
        // Mounted means readable and writable; read-only media returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Unpacks a zip next to itself, into a folder of the zip's name; returns that folder or null. */
    public static File unzipFile(File zip) {
        String name = zip.getName();
        // "test.zip" unpacks into "test"; a name without .zip gets "_files" added, e.g.
        // "data.bin_files".
        File dir = new File(zip.getParentFile(), name.endsWith(".zip") ? name.substring(0, name.length() - 4) : name + "_files");
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries whose path leaves the target folder, such as "../x", are skipped.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Makes the parent folders even when the zip has no directory entries for them.
                out.getParentFile().mkdirs();
                // An existing file of the same name is overwritten.
                try (FileOutputStream o = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) o.write(buf, 0, n);
                }
            }
            return dir;
        } catch (IOException e) {
            // Files already written stay on disk when an IOException ends the unpacking.
            return null;
        }
    }

    // ---- files and sharing -------------------------------------------------------------------

    static String fileProviderAuthority(Context context) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this provider.
        return context.getPackageName() + ".fileprovider";
    }

    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, fileProviderAuthority(context), file);
    }

    public static Uri getUriForInternalFile(Context context, File file) {
        return getFileUri(context, file);
    }

    /** Writes the bitmap to the cache as a PNG and returns its shareable content URI, or null. */
    public static Uri saveBitmapToCache(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) return null;
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        // A timestamp name keeps a later share from overwriting an earlier shared image.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        // The file goes through FileProvider so that other apps can read it by content URI.
        return getFileUri(context, file);
    }

    public static Uri getImageUri(Context context, Bitmap bitmap) {
        return saveBitmapToCache(context, bitmap);
    }

    public static Intent getFileViewIntent(Uri uri, String type) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        // The read grant lets the viewer open a content URI, and NEW_TASK allows starting from a
        // context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static PendingIntent getFileViewPendingIntent(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        return PendingIntent.getActivity(context, 0, getFileViewIntent(uri, type != null ? type : "*/*"),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static void openPdf(Activity activity, Uri uri) {
        // When no app opens PDFs, the false result is dropped and nothing shows.
        startActivitySafely(activity, getFileViewIntent(uri, "application/pdf"), -1);
    }

    /** What a web page asks to open (WebViewBridge.openActivity): "MyTestSeries" is the owned test-series list, else (openMyEBooks) the owned ebooks' list. */
    public static void openEbook(Activity activity, String url) {
        // Any other text, null included, opens the ebooks list.
        if ("MyTestSeries".equals(url)) {
            startActivitySafely(activity, new Intent(activity, com.torvador.modules.storefront.ui.StorefrontPackageListActivity.class), -1);
            return;
        }
        startActivitySafely(activity, new Intent(activity, com.torvador.modules.storefront.ui.StorefrontEbooksPackageListActivity.class), -1);
    }

    /** The link that brings a friend to the app, naming this user as the referrer. */
    public static String getReferralLink(Context context) {
        String userId = MainApp.getInstance().getUserId();
        // A null user id leaves the referrer value empty.
        return com.torvador.manager.EnvironmentManager.getSiteUrl() + "install?referrer=" + (userId == null ? "" : userId);
    }

    public static String getAppShareLink(Context context) {
        // No referrer here, unlike getReferralLink.
        return com.torvador.manager.EnvironmentManager.getSiteUrl() + "install";
    }

    public static void shareAppViaIntent(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // The shared text is the app name, a newline, then the install link.
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + "\n" + getAppShareLink(activity));
        startActivitySafely(activity, Intent.createChooser(share, activity.getString(R.string.app_name)), -1);
    }

    public static void shareApp(Activity activity) {
        shareAppViaIntent(activity);
    }

    /** Shares text with an image (a bitmap, or a ready URI) through the system's chooser. */
    public static void shareContent(Activity activity, String type, String link, String id, String text,
                                    Bitmap bitmap, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        // A ready URI wins; otherwise the bitmap is cached, and with neither the share is text
        // only.
        Uri image = uri != null ? uri : saveBitmapToCache(activity, bitmap);
        if (image != null) {
            share.setType("image/png");
            share.putExtra(Intent.EXTRA_STREAM, image);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            share.setType("text/plain");
        }
        // A link starting with "http" is used as it is; anything else, null included, goes to
        // DeepLinkHandler with the type.
        String target = link != null && link.startsWith("http") ? link : app.navigation.DeepLinkHandler.buildWebUrl(type, link);
        share.putExtra(Intent.EXTRA_TEXT, (text == null ? "" : text + "\n") + target);
        // A null chooser title leaves the system's default.
        startActivitySafely(activity, Intent.createChooser(share, null), -1);
    }

    public static void shareContent(Activity activity, String type, String packageId, String id, String text,
                                    Bitmap bitmap, Uri uri, Object extra) {
        // The link is "packageId/id", so a null packageId gives "null/id".
        shareContent(activity, type, packageId + "/" + id, id, text, bitmap, uri);
    }

    public static void showTestShareDialog(Activity activity, String type, String packageId, String id,
                                           String text, Bitmap bitmap, Uri uri) {
        // An empty package id shares the id alone as the link.
        shareContent(activity, type, TextUtils.isEmpty(packageId) ? id : packageId + "/" + id, id, text, bitmap, uri);
    }

    public static void sendEmailWithAttachment(Activity activity, String chooserTitle, String to, String subject,
                                               String body, Uri attachment) {
        // Without an attachment, SENDTO with a mailto URI limits the chooser to mail apps; with
        // one, SEND with the rfc822 type carries the stream.
        Intent intent = new Intent(attachment != null ? Intent.ACTION_SEND : Intent.ACTION_SENDTO);
        if (attachment != null) {
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
        } else {
            intent.setData(Uri.parse("mailto:"));
        }
        // EXTRA_EMAIL takes an array, even for one address.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body);
        startActivitySafely(activity, Intent.createChooser(intent, chooserTitle), -1);
    }

    public static void sendReportEmail(Activity activity, String chooserTitle, String to, String subject,
                                       String body, Uri attachment) {
        sendEmailWithAttachment(activity, chooserTitle, to, subject, body, attachment);
    }

    public static void sendEmail(Activity activity, String to) {
        // A null chooser title lets the system use its default.
        sendEmailWithAttachment(activity, null, to, "", null, null);
    }

    // ---- bitmaps -----------------------------------------------------------------------------

    public static Bitmap getBitmapFromView(View view) {
        // A view with no size yet gets a 1x1 bitmap, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Draws only what the view's current layout holds; children not laid out do not appear.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The view drawn into a bitmap; measured first when it has no size yet and measure is set. */
    public static Bitmap getViewBitmap(View view, boolean measure) {
        if (measure && (view.getWidth() == 0 || view.getHeight() == 0)) {
            // The width is forced to the screen width and the height left unbounded, so the view
            // takes its full content height.
            view.measure(View.MeasureSpec.makeMeasureSpec(getScreenWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The layout changes the view's own bounds, not a copy's.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return getBitmapFromView(view);
    }

    public static Bitmap captureDrawingCache(View view) {
        // Same as getBitmapFromView: a view with no size gives 1x1.
        return getBitmapFromView(view);
    }

    public static Bitmap captureView(View view, boolean measure) {
        return getViewBitmap(view, measure);
    }

    /** The list as it is laid out (the rows it shows), in one bitmap. */
    public static Bitmap captureListView(ListView list) {
        // measure is true, but a list that is already laid out keeps its size, so only its current
        // child rows are drawn.
        return getViewBitmap(list, true);
    }

    public static Bitmap scaleBitmapToHeight(Bitmap bitmap, int height) {
        if (bitmap == null || bitmap.getHeight() == 0) return bitmap;
        // Keeps the aspect ratio with integer math, multiplying first: 400x200 scaled to height
        // 100 gives 200x100.
        int width = Math.max(1, bitmap.getWidth() * height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap instance, so changes to the result show in
        // the drawable.
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
        // Drawables without an intrinsic size, such as plain colors at -1, are drawn at 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap resourceToBitmap(Context context, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // decodeResource returns null for resources that are not bitmaps, such as vectors, which
        // then take the drawable path.
        if (bitmap != null) return bitmap;
        Drawable d = ContextCompat.getDrawable(context, resId);
        return d == null ? null : drawableToBitmap(d);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // NO_WRAP keeps the Base64 on one line.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // ---- views -------------------------------------------------------------------------------

    static void animateSize(View view, int from, int to, long duration, boolean height, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Values are pixels, written into the layout params on each frame; setLayoutParams
            // then requests a new layout.
            if (height) lp.height = (int) a.getAnimatedValue();
            else lp.width = (int) a.getAnimatedValue();
            view.setLayoutParams(lp);
        });
        if (listener != null) animator.addListener(listener);
        // Starts at once on the calling thread, which needs a Looper.
        animator.start();
    }

    public static void animateHeight(View view, int from, int to, long duration) {
        // Heights are in pixels; from and to are layout-param values.
        animateSize(view, from, to, duration, true, null);
    }

    /** Animates the view's width from its current width to the given one. */
    public static void animateWidthDefault(View view, int width, long duration) {
        // Starts from the current width, which is 0 before the first layout.
        animateSize(view, view.getWidth(), width, duration, false, null);
    }

    public static void animateWidthWithListener(View view, int width, long duration, Animator.AnimatorListener listener) {
        // The listener hears the animation's start, end and cancel.
        animateSize(view, view.getWidth(), width, duration, false, listener);
    }

    public static void setInputErrorRes(View root, int layoutId, int messageRes) {
        View v = root == null ? null : root.findViewById(layoutId);
        // The id may name a TextInputLayout or a plain TextView; any other view, or a null root,
        // is left alone.
        if (v instanceof TextInputLayout) ((TextInputLayout) v).setError(root.getContext().getString(messageRes));
        else if (v instanceof TextView) ((TextView) v).setError(root.getContext().getString(messageRes));
    }

    public static void showInputError(Activity activity, int layoutId, int messageRes) {
        // Searches from the activity's content root.
        setInputErrorRes(activity.findViewById(android.R.id.content), layoutId, messageRes);
    }

    public static void clearInputErrorsIds(View root, int... layoutIds) {
        if (root == null) return;
        for (int id : layoutIds) {
            View v = root.findViewById(id);
            // setError(null) clears both the message and its icon.
            if (v instanceof TextInputLayout) ((TextInputLayout) v).setError(null);
            else if (v instanceof TextView) ((TextView) v).setError(null);
        }
    }

    public static void clearInputErrors(View root, int... layoutIds) {
        clearInputErrorsIds(root, layoutIds);
    }

    public static void showBookmarkSnackbar(Context context, View anchor, boolean bookmarked) {
        // Without an anchor view this falls back to a long error toast.
        showSnackbar(context, anchor, bookmarked ? R.string.added_to_bookmark : R.string.removed_from_bookmark);
    }

    public static void showBookmarkToast(Context context, View anchor, boolean bookmarked) {
        showBookmarkSnackbar(context, anchor, bookmarked);
    }

    // ---- web views and question text ---------------------------------------------------------

    /** The user's reading size (settings, 16 by default) as a web view's text zoom. */
    public static void applyFontSize(WebView webView) {
        // Integer math: size 20 gives 125%, and 18 gives 112%.
        if (webView != null) webView.getSettings().setTextZoom(MainApp.getInstance().getFontSize() * 100 / 16);
    }

    public static void applyWebFontSize(WebView webView) {
        applyFontSize(webView);
    }

    public static void applyTextSize(TextView textView) {
        // Scale-independent pixels, so the system font scale applies on top.
        if (textView != null) textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, MainApp.getInstance().getFontSize());
    }

    public static void setupTextView(TextView textView) {
        applyTextSize(textView);
    }

    public static void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        // JavaScript, DOM storage and file URLs are enabled, and background 0 is transparent so
        // the parent's color shows through.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        webView.setBackgroundColor(0);
        // The text zoom follows the user's reading size.
        applyFontSize(webView);
    }

    public static void loadBlankPage(WebView webView) {
        // Clears the page by loading an empty document.
        webView.loadUrl("about:blank");
    }

    public static String wrapHtmlBody(String html) {
        // The viewport tag sizes the page to the device width; a null body gives an empty page.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + (html == null ? "" : html) + "</body></html>";
    }

    static String wrapColor(String html, String color) {
        // The color is inserted as given, and the HTML is not escaped.
        return "<span style=\"color:" + color + "\">" + (html == null ? "" : html) + "</span>";
    }

    public static String wrapLightSpan(String html) {
        // Only app mode 2 gives white text; follow-system mode gets dark text even when the system
        // is dark.
        return MainApp.getInstance().getAppMode() == 2 ? wrapColor(html, "#FFFFFF") : wrapColor(html, "#212121");
    }

    public static String wrapDarkSpan(String html) {
        // Always dark, whatever the app mode.
        return wrapColor(html, "#212121");
    }

    public static String wrapGreySpan(String html) {
        return wrapColor(html, "#757575");
    }

    /** An option's HTML without the paragraph that wraps it, so it sits on the option's line. */
    public static String cleanOptionHtml(String html) {
        if (html == null) return null;
        // Only one leading <p> and one trailing </p> are removed: "<p>a</p><p>b</p>" gives
        // "a</p><p>b".
        return html.trim().replaceAll("^<p>", "").replaceAll("</p>$", "");
    }

    public static String prepareOptionHtml(String html) {
        // Strips the wrapping paragraph, then colors the text by app mode.
        return wrapLightSpan(cleanOptionHtml(html));
    }

    public static String prepareInstructionHtml(String html) {
        return wrapGreySpan(html);
    }

    public static String formatInstructionHtml(String html) {
        return prepareInstructionHtml(html);
    }

    public static Spanned fromHtml(String html) {
        // null gives empty text; legacy mode separates block elements with blank lines.
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    /** The form that a user token or question text travels in: URL-safe Base64 of its UTF-8. */
    public static String shuffleText(String text) {
        if (text == null) return null;
        // URL_SAFE uses - and _ in place of + and /, so the text can sit in a URL, and NO_WRAP
        // keeps it on one line.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /** The inverse of shuffleText; text that is not in that form comes back as it is. */
    public static String unshuffleText(String text) {
        if (text == null) return null;
        try {
            // Base64.decode throws IllegalArgumentException for bad input, which returns the text
            // unchanged.
            return new String(Base64.decode(text, Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    /** Turns the shuffled display texts of each question (pre, q, so, opt) back in place. */
    public static void decodeQuestionText(QuestionList questions) {
        if (questions == null || questions.getList() == null) return;
        for (QuestionList.QuestionData question : questions.getList()) {
            // Gathers every display text of the question into one list, so the loop below handles
            // them all, and missing parts are skipped there.
            List<QuestionList.QuestionData.DisplayData> texts = new ArrayList<>();
            texts.add(question.getPre());
            texts.add(question.getQ());
            texts.add(question.getSo());
            if (question.getOpt() != null) texts.addAll(question.getOpt());
            for (QuestionList.QuestionData.DisplayData text : texts) {
                // Changes the question objects in place; nothing marks them as already decoded.
                if (text != null) text.t = unshuffleText(text.t);
            }
        }
    }

    // ---- notifications -----------------------------------------------------------------------

    /** Shows a notification that opens the intent; the thumbnail is not fetched here. */
    public static void showNotification(int id, String title, String message, Intent intent, boolean addBackStack,
                                        String channel, String thumbnailUrl) {
        Context context = app();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        // An empty channel name uses the general channel.
        String channelId = TextUtils.isEmpty(channel) ? NOTIFICATION_CHANNEL : channel;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists leaves its importance unchanged, so this may
            // run for every notification.
            nm.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The caller's intent is changed; without a back stack, CLEAR_TASK starts it as the only
        // screen of its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (addBackStack ? 0 : Intent.FLAG_ACTIVITY_CLEAR_TASK));
        // The notification id doubles as the request code, so each id gets its own pending intent,
        // and a repeated id replaces both.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Falls back to a system icon when the app info has none; big-text style shows the whole
        // message when expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_more)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setContentIntent(pending);
        // The same id replaces a notification already shown.
        nm.notify(id, builder.build());
    }

    public static void fetchImageAndNotify(int id, String title, String message, Intent intent, boolean addBackStack,
                                           String channel, String thumbnailUrl) {
        // Shows at once through showNotification, with the same arguments.
        showNotification(id, title, message, intent, addBackStack, channel, thumbnailUrl);
    }

    public static void fetchImageNotifyWithFallback(int id, String title, String message, Intent intent,
                                                    boolean addBackStack, String channel, String thumbnailUrl) {
        showNotification(id, title, message, intent, addBackStack, channel, thumbnailUrl);
    }

    // ---- identity and settings ---------------------------------------------------------------

    public static String getAndroidId(Context context) {
        // Since Android 8 the value differs per app signing key and per user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** One id for this run of the app. */
    public static synchronized String getAppSessionId(Context context) {
        // synchronized so that concurrent first calls share one id.
        if (appSessionId == null) appSessionId = UUID.randomUUID().toString();
        return appSessionId;
    }

    public static String getSessionId(Context context) {
        return getAppSessionId(context);
    }

    public static String getUserId() {
        return MainApp.getInstance().getUserId();
    }

    /** Whether the user's exam has the feature: it is listed in pref_user_features (comma separated). */
    public static boolean checkUserFeature(String feature) {
        String features = MainApp.getInstance().getStringPref("pref_user_features", null);
        // No stored list means every feature counts as available.
        if (features == null) return true;
        // Exact, case-sensitive match without trimming: "A, B" does not contain "B".
        return Arrays.asList(features.split(",")).contains(feature);
    }

    public static boolean isTimelineEnabled() {
        // Enabled when no feature list is stored.
        return checkUserFeature("TIMELINE");
    }

    public static boolean isAnalyticsEnabled() {
        // Enabled unless the preference was set to false.
        return MainApp.getInstance().getBooleanPref("pref_analytics_enabled", true);
    }

    /** The gateway's name for analytics: 1 is PayUmoney, 2 Razorpay, 3 Paytm. */
    public static String getPaymentGateway(int paymentMode) {
        switch (paymentMode) {
            case 1:
                return "payumoney";
            case 2:
                return "razorpay";
            case 3:
                return "paytm";
            default:
                return "other";
        }
    }

    public static Map<String, String> buildAnalyticsParams(String id, String source, String title) {
        Map<String, String> params = new java.util.HashMap<>();
        // Null values are left out, and each call makes a new map, so callers may add to it.
        if (id != null) params.put("content_id", id);
        if (source != null) params.put("source_screen", source);
        if (title != null) params.put("content_title", title);
        return params;
    }

    public static void logEvent(Context context, String event) {
        // Sends the event with an empty bundle.
        app.logging.AnalyticsLogger.logEvent(event, new android.os.Bundle());
    }

    /** Makes the placeholder images' pipeline ready before a list shows them. */
    public static void initPlaceholder(Context context) {
        // Initializes Fresco only once per process, with the application context so no activity is
        // held.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(context.getApplicationContext());
        }
    }

    /**
     * A full-length test given free for a while: one of the free package with an end time, which
     * its info screen shows; its result offers no reattempt.
     */
    public static boolean isFullLengthFree(StorefrontQuizData quiz) {
        // A null quiz throws; package ids are compared ignoring case.
        return quiz.getEndTime() > 0
                && com.torvador.manager.EnvironmentManager.getFreePackageId().equalsIgnoreCase(quiz.getPackageId());
    }

    /** An attempt's time limit and the time its saved answers left over, in seconds. */
    public static int[] getTimeLimits(UserChoiceData userChoice, storefront.result.TestResultCalculator.AttemptTimer timer) {
        // Returns {limit, left}; without saved answers the time left equals the limit.
        return new int[]{timer.timeLimit, userChoice == null ? timer.timeLimit : userChoice.getTimeleft()};
    }
}
