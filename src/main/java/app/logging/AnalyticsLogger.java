/*
 * Wraps Firebase Analytics in static helpers that turn string resource ids, screen context and
 * optional extras into event bundles. initAnalytics must run first: until it stores the
 * FirebaseAnalytics instance, no event, screen or user property reaches analytics. Most helpers
 * resolve resource ids through Utils.getString and end in sendEvent. sendEvent uses
 * buildEventBundle to merge activity context, event type, category, exam, language and night mode.
 * logEvent is a separate path that adds exam, language, night mode and referrer UTM parameters
 * instead. User properties mirror the same exam, language, mode and storage values for the
 * signed-in user.
 */
package app.logging;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.exception.DebugCrashException;
import com.torvador.exception.DeliberateCrashException;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

import app.base.BaseDialogFragment;

import app.exam.ExamDataHelper;

import java.util.Set;

import com.google.firebase.FirebaseApp;

public final class AnalyticsLogger {
    /**
     * Null until initAnalytics runs with analytics enabled; isInitialized and the guard in
     * logReferral both test this field.
     */
    public static FirebaseAnalytics analytics;

    /**
     * Copies the recognised campaign parameters from url's query string into bundle. Names match
     * case-insensitively but are stored under the lower-case keys, so ?UTM_Source=mail&x=1 puts
     * utm_source=mail and ignores x. If two spellings of one name appear, the one visited last
     * overwrites the other. A url without a query adds nothing.
     */
    public static void addUtmParams(String url, Bundle bundle) {
        Set<String> queryParameterNames = Uri.parse(url).getQueryParameterNames();
        if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
            for (String next : queryParameterNames) {
                if (next.equalsIgnoreCase("utm_source")) {
                    bundle.putString("utm_source", Uri.parse(url).getQueryParameter(next));
                }
                if (next.equalsIgnoreCase("utm_medium")) {
                    bundle.putString("utm_medium", Uri.parse(url).getQueryParameter(next));
                }
                if (next.equalsIgnoreCase("utm_campaign")) {
                    bundle.putString("utm_campaign", Uri.parse(url).getQueryParameter(next));
                }
                if (next.equalsIgnoreCase("utm_content")) {
                    bundle.putString("utm_content", Uri.parse(url).getQueryParameter(next));
                }
                if (next.equalsIgnoreCase("utm_term")) {
                    bundle.putString("utm_term", Uri.parse(url).getQueryParameter(next));
                }
                if (next.equalsIgnoreCase("gclid")) {
                    bundle.putString("gclid", Uri.parse(url).getQueryParameter(next));
                }
            }
        }
    }

    /**
     * Fills bundle, creating one when it is null, and returns that same object, so a caller's
     * bundle is changed in place. Resource-id arguments are resolved with Utils.getString. A value
     * of -1 means absent for eventType and category, and 0 also skips category.
     */
    public static Bundle buildEventBundle(ActivityProvider activityProvider, String eventName, int category, int eventType, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activityProvider != null) {
            String activityName = activityProvider.getActivityName();
            // The active activity name is left out when it equals the event name, as happens in
            // logActivityView.
            if (!(activityName == null || activityName.equals(eventName))) {
                bundle.putString(Utils.getString(R.string.AK_Activity_ActiveActivityName), activityName);
            }
            int initiatingEvent = activityProvider.getInitiatingEvent();
            // -1 from the provider means no initiating event and is reported as the A_NONE string,
            // whereas -2 suppresses the key entirely.
            if (initiatingEvent == -1) {
                initiatingEvent = R.string.A_NONE;
            }
            String sourceActivityName = activityProvider.getSourceActivityName();
            if (!TextUtils.isEmpty(sourceActivityName)) {
                bundle.putString(Utils.getString(R.string.AK_Activity_SourceActivityName), sourceActivityName);
            }
            if (initiatingEvent != -2) {
                bundle.putString(Utils.getString(R.string.AK_Activity_InitiatingEvent), Utils.getString(initiatingEvent));
            }
        }
        if (eventType != -1) {
            bundle.putString(Utils.getString(R.string.AK_EventType), Utils.getString(eventType));
        }
        // A category id that fails to resolve is swallowed, so the event still goes out without a
        // category.
        if (!(category == 0 || category == -1)) {
            try {
                bundle.putString(Utils.getString(R.string.AK_EventCategory), Utils.getString(category));
            } catch (Exception unused) {
            }
        }
        // Written last, so these three values replace any same-named keys the caller already put
        // in bundle.
        bundle.putString(Utils.getString(R.string.AK_Exam), ExamDataHelper.getInstance().getSelectedExamId());
        bundle.putString(Utils.getString(R.string.AK_Language), ExamDataHelper.getInstance().getSelectedLanguageId());
        bundle.putString(Utils.getString(R.string.AK_NightMode), String.valueOf(MainApp.getInstance().getAppMode()));
        return bundle;
    }

    public static boolean isInitialized() {
        return analytics != null;
    }

    /**
     * Logs a screen_view event. Names longer than 35 characters are cut to their first 35, so a
     * 40-character name keeps characters 0 through 34. name must be non-null when analytics is
     * initialized.
     */
    public static void setCurrentScreen(String name) {
        if (isInitialized()) {
            String truncated = name;
            if (name.length() > 35) {
                truncated = name.substring(0, 35);
            }
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, truncated);
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    public static void setUserProperty(String name, String value) {
        if (isInitialized()) {
            analytics.setUserProperty(name, value);
        }
    }

    public static void setUserId() {
        if (MainApp.getInstance().isLoggedIn()) {
            setUserProperty(Utils.getString(R.string.AUP_user_id), MainApp.getInstance().getUserId());
        }
    }

    public static void setExamProperty() {
        setUserProperty(Utils.getString(R.string.AUP_exam), ExamDataHelper.getInstance().getSelectedExamId());
    }

    public static void setLanguageProperty() {
        setUserProperty(Utils.getString(R.string.AUP_lang), ExamDataHelper.getInstance().getSelectedLanguageId());
    }

    public static void setNightModeProperty() {
        setUserProperty(Utils.getString(R.string.AUP_night_mode), String.valueOf(MainApp.getInstance().getAppMode()));
    }

    public static void setDataStorageProperty() {
        // Reports 1 when the app's external-storage setting is on and 2 otherwise.
        setUserProperty(Utils.getString(R.string.AUP_data_storage), String.valueOf(MainApp.getInstance().isAppExtStoreOn() ? 1 : 2));
    }

    /**
     * Pushes the user id (only when logged in), exam, language, night mode and storage mode as
     * user properties; each setter does nothing before initialization.
     */
    public static void logUserProperties() {
        setUserId();
        setExamProperty();
        setLanguageProperty();
        setNightModeProperty();
        setDataStorageProperty();
    }

    /**
     * Sends the app-update event with the old and new version codes, then refreshes the user
     * properties.
     */
    public static void logAppUpdate(int newVersion, int oldVersion) {
        Bundle bundle = new Bundle();
        bundle.putInt(Utils.getString(R.string.AK_From), oldVersion);
        bundle.putInt(Utils.getString(R.string.AK_To), newVersion);
        logGenericEvent(null, R.string.AE_AppUpdate, R.string.AC_System, bundle);
        logUserProperties();
    }

    /**
     * Logs eventName as given, with no activity context and no length cut. It adds exam, language,
     * night mode and, when a referrer URL is stored, that URL's UTM parameters. Any exception,
     * including one from parsing the referrer, is swallowed and the event is dropped.
     */
    public static void logEvent(String eventName, Bundle bundle) {
        if (isInitialized()) {
            try {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                bundle.putString(Utils.getString(R.string.AK_Exam), ExamDataHelper.getInstance().getSelectedExamId());
                bundle.putString(Utils.getString(R.string.AK_Language), ExamDataHelper.getInstance().getSelectedLanguageId());
                bundle.putString(Utils.getString(R.string.AK_NightMode), String.valueOf(MainApp.getInstance().getAppMode()));
                String referrerUrl = MainApp.getInstance().getReferrerUrl();
                if (!TextUtils.isEmpty(referrerUrl)) {
                    addUtmParams(referrerUrl, bundle);
                }
                analytics.logEvent(eventName, bundle);
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Main path for most helpers: builds the bundle, cuts names over 30 characters (a 34-character
     * name keeps its first 30), then logs. If bundle building throws, debug builds crash with
     * DebugCrashException. Release builds record the error and still log, using the caller's
     * bundle, possibly partly filled, and the uncut name.
     */
    public static void sendEvent(ActivityProvider activityProvider, String eventName, int category, int eventType, Bundle bundle) {
        if (!isInitialized()) {
            return;
        }
        try {
            bundle = buildEventBundle(activityProvider, eventName, category, eventType, bundle);
            if (eventName.length() > 30) {
                eventName = eventName.substring(0, 30);
            }
        } catch (Exception e) {
            if (AppConfig.getInstance().isDebug()) {
                throw new DebugCrashException("" + activityProvider, e);
            }
            CrashLogger.getInstance().recordException(new DeliberateCrashException(String.valueOf(activityProvider), e));
        }
        analytics.logEvent(eventName, bundle);
    }

    /**
     * The activity's own name becomes the event name, so buildEventBundle omits the
     * active-activity key.
     */
    public static void logActivityView(BaseActivity baseActivity) {
        sendEvent(baseActivity, baseActivity.getActivityName(), baseActivity.getEventCategory(), R.string.A_EventType_ActivityView, new Bundle());
    }

    public static void logSimpleEvent(ActivityProvider activityProvider, int eventRes, int category) {
        logGenericEvent(activityProvider, eventRes, category, null);
    }

    public static void logItemEvent(ActivityProvider activityProvider, int eventRes, int category, String item) {
        Bundle bundle = new Bundle();
        if (item != null) {
            bundle.putString(Utils.getString(R.string.AK_Item_1), item);
        }
        logGenericEvent(activityProvider, eventRes, category, bundle);
    }

    public static void logResourceItemEvent(ActivityProvider activityProvider, int eventRes, int category, int itemRes) {
        // Item resource ids of -1 or -2 mean no item, which gives a bundle without the item key.
        logItemEvent(activityProvider, eventRes, category, -2 != itemRes && -1 != itemRes ? Utils.getString(itemRes) : null);
    }

    public static void logPositionEvent(ActivityProvider activityProvider, int sourceRes, int position, int eventRes, int category, int eventType, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The source label is stored under the key resolved from R.string.AE_Source, next to the
        // numeric position.
        bundle.putString(Utils.getString(R.string.AE_Source), Utils.getString(sourceRes));
        bundle.putInt(Utils.getString(R.string.AK_Position), position);
        sendEvent(activityProvider, Utils.getString(eventRes), category, eventType, bundle);
    }

    public static void logListEvent(ActivityProvider activityProvider, int eventRes, int category, String id, String item, int position) {
        Bundle bundle = new Bundle();
        if (id != null) {
            bundle.putString(Utils.getString(R.string.AK_ID), id);
        }
        if (item != null) {
            bundle.putString(Utils.getString(R.string.AK_Item_1), item);
        }
        // -1 means no position; 0 and every other value is logged.
        if (position != -1) {
            bundle.putInt(Utils.getString(R.string.AK_Position), position);
        }
        logTypedEvent(activityProvider, eventRes, category, R.string.A_EventType_ListEvent, bundle);
    }

    public static void logListItemEvent(ActivityProvider activityProvider, int eventRes, int category, String id, int position) {
        logListEvent(activityProvider, eventRes, category, id, null, position);
    }

    public static void logDialogView(BaseDialogFragment baseDialogFragment) {
        // The dialog's screen name becomes the event name, and its host activity supplies the
        // activity context.
        sendEvent(baseDialogFragment.getBaseActivity(), baseDialogFragment.getScreenName(), baseDialogFragment.getStyleRes(), R.string.A_EventType_DialogView, new Bundle());
    }

    public static void logTypedEvent(ActivityProvider activityProvider, int eventRes, int category, int eventType, Bundle bundle) {
        sendEvent(activityProvider, Utils.getString(eventRes), category, eventType, bundle);
    }

    public static void logGenericEvent(ActivityProvider activityProvider, int eventRes, int category, Bundle bundle) {
        logTypedEvent(activityProvider, eventRes, category, R.string.A_EventType_Event, bundle);
    }

    public static void logDialogEvent(ActivityProvider activityProvider, int eventRes, int category, int itemRes, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Here only -1 means no item; any other value is resolved as a string resource.
        if (itemRes != -1) {
            bundle.putString(Utils.getString(R.string.AK_Item_1), Utils.getString(itemRes));
        }
        logTypedEvent(activityProvider, eventRes, category, R.string.A_EventType_DialogEvent, bundle);
    }

    public static void logDialogEventDefault(ActivityProvider activityProvider, int eventRes, int category, int itemRes) {
        logDialogEvent(activityProvider, eventRes, category, itemRes, null);
    }

    public static String sanitizeParamValue(String value) {
        return TextUtils.isEmpty(value) ? value : value.replace('@', '#');
    }

    /**
     * When Utils.isAnalyticsEnabled() is false, nothing is set up and the field stays null, so the
     * guarded calls in this class skip logging.
     */
    public static void initAnalytics(Context context) {
        if (Utils.isAnalyticsEnabled()) {
            FirebaseApp.initializeApp(context);
            analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(true);
        }
    }

    /**
     * Returns R.string.AE_NightMode_Change, the id of the event it just logged.
     */
    public static int logNightModeChange(ActivityProvider activityProvider) {
        Bundle bundle = new Bundle();
        bundle.putString(Utils.getString(R.string.AK_NightMode), String.valueOf(MainApp.getInstance().getAppMode()));
        logGenericEvent(activityProvider, R.string.AE_NightMode_Change, R.string.AC_Settings, bundle);
        return R.string.AE_NightMode_Change;
    }

    public static void logAppReinstall(int eventRes, int valueRes) {
        Bundle bundle = new Bundle();
        bundle.putString(Utils.getString(R.string.AE_app_reinstall), Utils.getString(valueRes));
        logEvent(Utils.getString(eventRes), bundle);
    }

    /**
     * Sends a fixed sign_up event name through sendEvent without any resource lookup. It then
     * writes the method and the email, with '@' turned into '#', as crash-log breadcrumbs. The
     * breadcrumbs are written even when analytics is not initialized.
     */
    public static void logSignUp(String email, String method) {
        Bundle bundle = new Bundle();
        bundle.putString("cp_email_id", email);
        bundle.putString("sign_up_method", method);
        sendEvent(null, "sign_up", R.string.AC_OnBoarding, R.string.A_EventType_Event, bundle);
        CrashLogger.getInstance().log("sign_up_method : " + method);
        CrashLogger.getInstance().log("_id : " + sanitizeParamValue(email));
    }

    /**
     * Goes through logEvent, so it picks up referrer UTM parameters but no activity context.
     */
    public static void logLogin(int eventRes, int loginTypeRes) {
        Bundle bundle = new Bundle();
        bundle.putString(Utils.getString(R.string.AK_Login_type), Utils.getString(loginTypeRes));
        logEvent(Utils.getString(eventRes), bundle);
    }

    public static void logReportContent(String id, int position) {
        Bundle bundle = new Bundle();
        if (id != null) {
            bundle.putString(Utils.getString(R.string.AK_ID), id);
        }
        if (position != -1) {
            bundle.putInt(Utils.getString(R.string.AK_Position), position);
        }
        logGenericEvent(null, R.string.AE_ReportContent, R.string.AC_Feedback, bundle);
    }

    /**
     * Empty campaign values are left out, while the referrer is stored even when it is null.
     */
    public static void logReferral(String utmSource, String utmMedium, String inviteCode, String referrer) {
        if (analytics != null) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(utmSource)) {
                bundle.putString("utm_source", utmSource);
            }
            if (!TextUtils.isEmpty(utmMedium)) {
                bundle.putString("utm_medium", utmMedium);
            }
            if (!TextUtils.isEmpty(inviteCode)) {
                bundle.putString("invite_code", inviteCode);
            }
            bundle.putString(Utils.getString(R.string.A_Referrer), referrer);
            logGenericEvent(null, R.string.AE_Referral, R.string.AC_Promotion, bundle);
        }
    }

    /**
     * Supplies event context. getInitiatingEvent returns a string resource id, -1 for none or -2
     * to omit the key.
     */
    public interface ActivityProvider {
        String getActivityName();
        int getInitiatingEvent();
        String getSourceActivityName();
    }

    // Other names that callers use for the members above.
    public static void logAction(ActivityProvider activityProvider, int eventRes, int category, String id, String item, int position) {
        logListEvent(activityProvider, eventRes, category, id, item, position);
    }

    public static void logItemClick(ActivityProvider activityProvider, int eventRes, int category, String id, int position) {
        logListItemEvent(activityProvider, eventRes, category, id, position);
    }

    public static void logViewAllClick(ActivityProvider activityProvider, int eventRes, int category) {
        logSimpleEvent(activityProvider, eventRes, category);
    }
}
