/*
 * Wraps Firebase Crashlytics in a lazily created shared instance that adds breadcrumbs, custom
 * keys and recorded non-fatal exceptions. reportError is the core path: it logs the message and
 * optional detail as breadcrumbs, then records a DeliberateCrashException, so those breadcrumbs
 * accompany that report. The methods after setBooleanKey are other names that delegate to these.
 */
package app.logging;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.exception.DeliberateCrashException;

public final class CrashLogger {
    public static CrashLogger instance;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null, so later
     * calls skip synchronization.
     */
    public static CrashLogger getInstance() {
        if (instance == null) {
            synchronized (CrashLogger.class) {
                if (instance == null) {
                    instance = new CrashLogger();
                }
            }
        }
        return instance;
    }

    public void log(String message) {
        // Null or empty messages are dropped rather than sent to Crashlytics.
        if (!TextUtils.isEmpty(message)) {
            FirebaseCrashlytics.getInstance().log(message);
        }
    }

    public void reportError(String message, String detail, Throwable throwable) {
        String logMessage;
        DeliberateCrashException deliberateCrashException;
        // Without a cause the breadcrumb is the bare message. With a cause it is the message, " :
        // " and the DeliberateCrashException class text, and the cause is wrapped inside the
        // recorded exception.
        if (throwable == null) {
            logMessage = message;
            deliberateCrashException = new DeliberateCrashException(message);
        } else {
            deliberateCrashException = new DeliberateCrashException(message, throwable);
            logMessage = message + " : " + DeliberateCrashException.class;
        }
        log(logMessage);
        if (!TextUtils.isEmpty(detail)) {
            log(detail);
        }
        recordException(deliberateCrashException);
    }

    public void setUserInfo() {
        // Identity is set only for a logged-in user; the debug key is set only on debug builds and
        // is never cleared here.
        if (MainApp.getInstance().isLoggedIn()) {
            FirebaseCrashlytics.getInstance().setUserId(MainApp.getInstance().getUserId());
            setStringKey("username", MainApp.getInstance().getUserName());
            setStringKey("useremail", MainApp.getInstance().getUserEmail());
            if (AppConfig.getInstance().isDebug()) {
                setBooleanKey("debug", true);
            }
        }
    }

    public void reportException(String message, Throwable throwable) {
        reportError(message, null, throwable);
    }

    public void recordException(Throwable throwable) {
        // Null throwables are ignored; otherwise the trace is printed locally before Crashlytics
        // records it as a non-fatal.
        if (throwable != null) {
            throwable.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(throwable);
        }
    }

    public void setIntKey(String key, int value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setStringKey(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public void setBooleanKey(String key, boolean value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    // The forms the callers use.

    public void logError(String message, Throwable throwable) {
        reportError(message, null, throwable);
    }

    public void logErrorDetails(String message, String detail, Throwable throwable) {
        reportError(message, detail, throwable);
    }

    public void logException(Throwable throwable) {
        recordException(throwable);
    }

    public void logException(String message, Throwable throwable) {
        reportError(message, null, throwable);
    }

    public void record(Throwable throwable) {
        recordException(throwable);
    }

    public void logMessage(String message) {
        log(message);
    }

    public void setCustomInt(String key, int value) {
        setIntKey(key, value);
    }
}
