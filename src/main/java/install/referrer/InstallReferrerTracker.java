/*
 * Captures install attribution from two sources, the Play Install Referrer service
 * (startReferrerConnection) and the INSTALL_REFERRER broadcast (handleReferrerIntent), and both
 * feed processReferrer. processReferrer first passes the deep-link URI to trackInstallParams,
 * which logs its UTM values as an analytics event, tracks them on MainApp and stores them as user
 * attributes. It then URL-decodes the referrer, splits it into key=value pairs with
 * parseUtmParams, and saves campaign, medium and install-source preferences through
 * saveInstallAttribution. The service path passes the same string as both referrer and deep link.
 * referrerClient is shared between the connect call and its callbacks, and each callback clears
 * it.
 */
package install.referrer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.moengage.core.Properties;
import com.torvador.app.MainApp;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Handles capturing and processing of install referrer information,
 * either from the Play Install Referrer service or from the
 * install referrer broadcast, and records the UTM attribution it carries.
 */
public class InstallReferrerTracker {

    /**
     * Holds a value only from startReferrerConnection until the setup callback or a disconnect,
     * because both callbacks set it to null; the null checks inside the callback handle the case
     * where it is already cleared.
     */
    public InstallReferrerClient referrerClient;

    /**
     * Starts the connection to the Play Install Referrer service.
     */
    public void startReferrerConnection() {
        try {
            // The outer catch swallows any exception from building or connecting, so such a
            // failure writes no preference and leaves referral_api unset.
            referrerClient = InstallReferrerClient.newBuilder(MainApp.getInstance()).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {

                @Override
                public void onInstallReferrerSetupFinished(final int responseCode) {
                    // Only OK and FEATURE_NOT_SUPPORTED set referral_api to true; any other
                    // response code leaves the flag untouched.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            if (referrerClient != null) {
                                try {
                                    ReferrerDetails response = referrerClient.getInstallReferrer();
                                    if (response != null) {
                                        String referrerUrl = response.getInstallReferrer();
                                        // The service supplies no separate deep link, so the
                                        // referrer string is also passed as deepLinkUri and
                                        // trackInstallParams parses it as a URI.
                                        processReferrer(referrerUrl, referrerUrl);
                                    }
                                } catch (Exception e) {
                                    // Failures while fetching or processing the referrer are only
                                    // printed. Execution still falls through to save referral_api
                                    // and end the connection.
                                    e.printStackTrace();
                                }
                            }
                            MainApp.getInstance().saveBoolean("referral_api", true);
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            MainApp.getInstance().saveBoolean("referral_api", true);
                            break;
                        default:
                            break;
                    }
                    if (referrerClient != null) {
                        // The connection is ended and the field cleared after every setup result,
                        // so each startReferrerConnection call uses its client once.
                        referrerClient.endConnection();
                    }
                    referrerClient = null;
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    referrerClient = null;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Processes the raw referrer string: parses and saves the UTM attribution
     * and the install source. Falls back to the deep-link URI when the
     * referrer is empty or carries no parameters.
     */
    public final void processReferrer(String referrerUrl, String deeplinkUri) throws Exception {
        // Runs on the raw deep link before any decoding. It returns early when the deep link is
        // null or empty, as it is on the broadcast path when the intent has no data URI.
        trackInstallParams(deeplinkUri);

        String sourceUrl;
        // With an empty referrer, both source preferences become "NA" and attribution comes from
        // the deep link instead, so deepLinkUri must be non-null here. Any exception from decoding
        // it propagates to the caller.
        if (Utils.isNullOrEmpty(referrerUrl)) {
            AnalyticsTracker.saveStringPreference("first_install_referrer", "NA");
            MainApp.getInstance().saveString("install_source", "NA");
            try {
                sourceUrl = URLDecoder.decode(deeplinkUri, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                return;
            }
            // Example: "utm_source=google&utm_medium=cpc" splits into two pairs. The length check
            // that follows fires only for input made entirely of "&", because split drops trailing
            // empty strings.
            String[] rawParams = sourceUrl.split("&");
            if (rawParams.length == 0) return;
            Map<String, String> queryMap = parseUtmParams(rawParams);
            saveInstallAttribution(queryMap);
            return;
        } else {
            try {
                sourceUrl = URLDecoder.decode(referrerUrl, "UTF-8");
            } catch (UnsupportedEncodingException ignored) {
                return;
            }
            String[] rawParams = sourceUrl.split("&");
            if (rawParams.length == 0) return;

            Map<String, String> queryMap = parseUtmParams(rawParams);
            saveInstallAttribution(queryMap);

            // An invite_code takes precedence. The install source becomes "referral", the code is
            // saved as referral_id, and the method returns before the utm_source handling and the
            // referral log below.
            if (queryMap.containsKey("invite_code")) {
                String inviteCode = queryMap.get("invite_code");
                AnalyticsTracker.saveStringPreference("first_install_referrer", "referral");
                MainApp.getInstance().saveString("install_source", "referral");
                MainApp.getInstance().saveString("referral_id", inviteCode);
                return;
            }

            // Without an invite code, a present utm_source becomes the install source. If
            // utm_source is absent, install_source and first_install_referrer are not written on
            // this path.
            if (queryMap.containsKey("utm_source")) {
                MainApp.getInstance().saveString("install_source",
                        queryMap.get("utm_source"));
                AnalyticsTracker.saveStringPreference("first_install_referrer",
                        queryMap.get("utm_source"));
            }

            // A non-empty referrer with no key=value pairs falls back to the deep link.
            // saveInstallAttribution has already written "NA" for campaign and medium from the
            // empty map, and the deep link's pairs now overwrite those values. sourceUrl also
            // switches to the decoded deep link, and that value is what gets logged below.
            if (queryMap.isEmpty()) {
                MainApp.getInstance().saveString("install_source", "NA");
                AnalyticsTracker.saveStringPreference("first_install_referrer", "NA");
                try {
                    sourceUrl = URLDecoder.decode(deeplinkUri, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                    return;
                }
                String[] deeplinkParams = sourceUrl.split("&");
                if (deeplinkParams.length == 0) return;
                saveInstallAttribution(parseUtmParams(deeplinkParams));
            }

            // Reached for every non-empty referrer without invite_code. When the referrer had no
            // pairs, both UTM values are null here.
            AnalyticsLogger.logReferral(queryMap.get("utm_source"), queryMap.get("utm_medium"),
                    null, sourceUrl);
        }
    }

    // ─── UTM helpers ────────────────────────────────────────────────────────

    /** Logs the UTM parameters of the given URL as an "install_param" event. */
    public static void logUtmParams(String referrerUrl) throws Exception {
        // Keys match case-insensitively, but values are stored under lowercase names, so
        // "UTM_SOURCE=x" is logged as utm_source. Only the four UTM keys are kept, and the URL is
        // re-parsed for each lookup.
        Bundle params = new Bundle();
        Set<String> keys = Uri.parse(referrerUrl).getQueryParameterNames();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                if (key.equalsIgnoreCase("utm_source")) {
                    params.putString("utm_source", Uri.parse(referrerUrl).getQueryParameter(key));
                }
                if (key.equalsIgnoreCase("utm_medium")) {
                    params.putString("utm_medium", Uri.parse(referrerUrl).getQueryParameter(key));
                }
                if (key.equalsIgnoreCase("utm_campaign")) {
                    params.putString("utm_campaign", Uri.parse(referrerUrl).getQueryParameter(key));
                }
                if (key.equalsIgnoreCase("utm_term")) {
                    params.putString("utm_term", Uri.parse(referrerUrl).getQueryParameter(key));
                }
            }
        }
        // The event is sent only when at least one of the four UTM keys was present.
        if (!params.isEmpty()) {
            AnalyticsLogger.logEvent("install_param", params);
        }
    }

    /** Logs the UTM parameters of the given URL as events, then stores them as user attributes. */
    public final void trackInstallParams(String referrerUrl) throws Exception {
        // Null or empty input skips the event log, the tracked event and the user attributes
        // together.
        if (TextUtils.isEmpty(referrerUrl)) return;
        logUtmParams(referrerUrl);
        Properties moeProperties = new Properties();
        Set<String> keys = Uri.parse(referrerUrl).getQueryParameterNames();
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                if (key.equalsIgnoreCase("utm_source")) {
                    moeProperties.addAttribute("utm_source", Uri.parse(referrerUrl).getQueryParameter(key));
                }
                if (key.equalsIgnoreCase("utm_medium")) {
                    moeProperties.addAttribute("utm_medium", Uri.parse(referrerUrl).getQueryParameter(key));
                }
                if (key.equalsIgnoreCase("utm_campaign")) {
                    moeProperties.addAttribute("utm_campaign", Uri.parse(referrerUrl).getQueryParameter(key));
                }
                if (key.equalsIgnoreCase("utm_term")) {
                    moeProperties.addAttribute("utm_term", Uri.parse(referrerUrl).getQueryParameter(key));
                }
            }
        }
        // Unlike logUtmParams, this event is tracked even when no UTM key matched, in which case
        // it carries empty properties.
        MainApp.getInstance().trackEvent("install_param", moeProperties);
        storeUtmParams(referrerUrl);
    }

    /**
     * Each attribute is set only when its value is non-empty. For example, "utm_source=" leaves
     * any existing utm_source attribute unchanged.
     */
    public final void storeUtmParams(String referrerUrl) throws Exception {
        Set<String> keys = Uri.parse(referrerUrl).getQueryParameterNames();
        if (keys == null || keys.isEmpty()) return;
        for (String key : keys) {
            if (key.equalsIgnoreCase("utm_source")) {
                String v = Uri.parse(referrerUrl).getQueryParameter(key);
                if (v != null && !TextUtils.isEmpty(v))
                    MainApp.getInstance().setUserAttribute("utm_source", v);
            }
            if (key.equalsIgnoreCase("utm_medium")) {
                String v = Uri.parse(referrerUrl).getQueryParameter(key);
                if (v != null && !TextUtils.isEmpty(v))
                    MainApp.getInstance().setUserAttribute("utm_medium", v);
            }
            if (key.equalsIgnoreCase("utm_campaign")) {
                String v = Uri.parse(referrerUrl).getQueryParameter(key);
                if (v != null && !TextUtils.isEmpty(v))
                    MainApp.getInstance().setUserAttribute("utm_campaign", v);
            }
            if (key.equalsIgnoreCase("utm_term")) {
                String v = Uri.parse(referrerUrl).getQueryParameter(key);
                if (v != null && !TextUtils.isEmpty(v))
                    MainApp.getInstance().setUserAttribute("utm_term", v);
            }
        }
    }

    /** Saves utm_campaign and utm_medium from the parsed query map. */
    public final void saveInstallAttribution(Map<String, String> queryMap) {
        // Campaign is saved only when it is present, non-empty and not the literal "(not%20set)".
        // Otherwise "NA" goes to both stores, so every call overwrites the previous campaign.
        if (queryMap.containsKey("utm_campaign")
                && !Utils.isNullOrEmpty(queryMap.get("utm_campaign"))
                && !Objects.equals(queryMap.get("utm_campaign"),
                "(not%20set)")) {
            MainApp.getInstance().saveString("install_campaign",
                    queryMap.get("utm_campaign"));
            AnalyticsTracker.saveStringPreference("install_campaign",
                    queryMap.get("utm_campaign"));
            Logger2.debugLog("install_campaign", queryMap.get("utm_campaign"));
        } else {
            MainApp.getInstance().saveString("install_campaign", "NA");
            Logger2.debugLog("install_campaign", "NA");
            AnalyticsTracker.saveStringPreference("install_campaign", "NA");
        }

        String medium = queryMap.get("utm_medium");
        // Medium also rejects "organic", compared case-insensitively. For example,
        // utm_medium=Organic saves "NA", while utm_medium=cpc saves "cpc".
        if (queryMap.containsKey("utm_medium")
                && !Utils.isNullOrEmpty(medium)
                && !Objects.requireNonNull(medium).equalsIgnoreCase("(not%20set)")
                && !Objects.requireNonNull(medium).equalsIgnoreCase("organic")) {
            MainApp.getInstance().saveString("install_medium",
                    queryMap.get("utm_medium"));
            AnalyticsTracker.saveStringPreference("install_medium",
                    queryMap.get("utm_medium"));
            Logger2.debugLog("install_medium", queryMap.get("utm_medium"));
        } else {
            MainApp.getInstance().saveString("install_medium", "NA");
            Logger2.debugLog("install_medium", "NA");
            AnalyticsTracker.saveStringPreference("install_medium", "NA");
        }
    }

    /** Parses a split array of "key=value" pairs into a map. */
    public final Map<String, String> parseUtmParams(String[] params) {
        // Each pair is split on every "=", so the value is only the text between the first and
        // second "=": "a=b=c" maps a to b. A pair with no "=" or an empty value, such as "a=", is
        // dropped, and a repeated key keeps its last value.
        Map<String, String> map = new HashMap<>();
        for (String param : params) {
            String[] keyValue = param.split("=");
            if (keyValue.length > 1) {
                map.put(keyValue[0], keyValue[1]);
                Logger2.debugLog("utmValue : ", keyValue[0] + " : " + keyValue[1]);
            }
        }
        return map;
    }

    // ─── BroadcastReceiver path ──────────────────────────────────────────────

    /**
     * Entry point for install referrer data arriving via the
     * INSTALL_REFERRER broadcast.
     */
    public void handleReferrerIntent(Intent intent) {
        if (intent != null && intent.getAction() != null) {
            try {
                // Only the INSTALL_REFERRER action is handled. The intent's data URI, if any,
                // serves as the deep-link fallback, and the "referrer" extra is the referrer.
                if (!intent.getAction().equals("com.android.vending.INSTALL_REFERRER")) return;
                String deeplinkUri;
                if (intent.getData() != null) {
                    deeplinkUri = intent.getData().toString();
                } else {
                    deeplinkUri = null;
                }
                String referrerInput = intent.getStringExtra("referrer");
                processReferrer(referrerInput, deeplinkUri);
            } catch (Exception ex) {
                // Every exception from processing is reported to CrashLogger instead of
                // propagating to the receiver.
                CrashLogger.getInstance().logException(ex);
            }
        }
    }
}
