/*
 * Wraps the session-recording SDK behind one shared instance: the static block starts recording on
 * class load, startApiTimer and endApiTimer open and close a timer named after an API, and
 * setUserId tags the session with the user's email. endApiTimer and setUserId then log a line
 * through TrackerLogger via logEvent. Errors inside the try blocks are dropped; only the
 * null-parameter checks throw.
 */
package app.logging;

import com.torvador.app.MainApp;
import com.tordaza.TordaZa;

import app.extensions.TrackerLogger;

import kotlin.Unit;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class TordaZaTracker {
    public static final TordaZaTracker instance = new TordaZaTracker();

    // Session recording starts as soon as the tracker is first used
    static {
        // MainApp must already hold its instance when this class loads; an exception here leaves
        // the class unusable for the rest of the process.
        TordaZa.startRecording(MainApp.getInstance().getApplicationContext(), "TORDAZA_APP_KEY");
    }

    public final void endApiTimer(String apiName, JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        Intrinsics.checkNotNullParameter(jsonObject, "timerProperties");
        try {
            TordaZa.endTimer(apiName, jsonObject);
            // Runs after endTimer, so a missing ApiResponseTime key throws here and only the log
            // line is lost.
            instance.logEvent("TRACK_API_RESPONSE_TIME", "Api : " + apiName + "  and Response Time : " + jsonObject.get("ApiResponseTime") + " timing traced successfully.");
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void setUserId(String userEmail) {
        Intrinsics.checkNotNullParameter(userEmail, "userEmail");
        try {
            TordaZa.setUserIdentifier(userEmail);
            instance.logEvent("SET_USER_ID", "User email : " + userEmail);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            Unit unit = Unit.INSTANCE;
        }
    }

    public final void logEvent(String eventName, String details) {
        TrackerLogger.instance.log("TordaZaEvents", eventName + " : " + details);
    }

    public final void startApiTimer(String apiName) {
        Intrinsics.checkNotNullParameter(apiName, "apiName");
        try {
            TordaZa.startTimer(apiName);
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            Unit unit = Unit.INSTANCE;
        }
    }
}
