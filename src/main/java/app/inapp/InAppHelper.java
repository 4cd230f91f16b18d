/*
 * Gives one shared helper object that finds an SDK instance, either the default one or the one
 * registered under an app id, and asks that instance's in-app controller to call showInApp for a
 * given context. The shared object lives in a static field that getInstanceOrCreate fills on first
 * use through the companion. Both lookup methods return quietly when no instance is found, and
 * otherwise pass it on to initWithSdkInstance.
 */
package app.inapp;

import android.content.Context;

import com.moengage.inapp.internal.InAppInstanceProvider;

import com.moengage.core.internal.SdkInstanceManager;
import com.moengage.core.internal.model.SdkInstance;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InAppHelper {
    /**
     * Stays null until getOrCreate or setInstance stores a helper, and getInstance reads it
     * without a lock.
     */
    public static InAppHelper instance;
    public final String tag;
    public static final Companion Companion = new Companion(null);
    public static final InAppHelper getInstance() {
        return instance;
    }

    public static final void setInstance(InAppHelper inAppHelper) {
        instance = inAppHelper;
    }

    public static final InAppHelper getInstanceOrCreate() {
        return Companion.getOrCreate();
    }

    public InAppHelper() {
        this.tag = "InApp_6.3.3_MoEInAppHelper";
    }

    /**
     * The companion's getOrCreate builds helpers through this constructor, which delegates to the
     * no-argument one.
     */
    public InAppHelper(DefaultConstructorMarker marker) {
        this();
    }

    public final void initWithSdkInstance(SdkInstance sdkInstance, Context context) {
        // The provider returns the controller that belongs to this sdkInstance, so the message is
        // shown through that instance's own controller.
        InAppInstanceProvider.getControllerForInstance(sdkInstance).showInApp(context);
    }

    public final void initWithDefaultInstance(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SdkInstance it = SdkInstanceManager.getDefaultInstance();
        // Without a default instance nothing is shown and no error is raised.
        if (it == null) {
            return;
        }
        initWithSdkInstance(it, context);
    }

    public final void initWithAppId(Context context, String appId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appId, "appId");
        SdkInstance it = SdkInstanceManager.getInstance(appId);
        // An appId with no registered instance is handled the same way and shows nothing.
        if (it == null) {
            return;
        }
        initWithSdkInstance(it, context);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Lazily creates the shared instance with double-checked locking.
        public final InAppHelper getOrCreate() {
            InAppHelper inAppHelper = InAppHelper.getInstance();
            if (inAppHelper == null) {
                synchronized (InAppHelper.class) {
                    // Reads again inside the lock because another thread may have stored a helper
                    // after the first unlocked read.
                    inAppHelper = InAppHelper.getInstance();
                    if (inAppHelper == null) {
                        inAppHelper = new InAppHelper(null);
                    }
                    // Runs even when a helper was already present, storing that same object back.
                    InAppHelper.setInstance(inAppHelper);
                }
            }
            return inAppHelper;
        }
    }
}
