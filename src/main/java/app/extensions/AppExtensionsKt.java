/*
 * Gets the application object as MainApp from an Activity, an Application or a Fragment. The
 * Activity and Fragment forms pass on to the Application form, which does the cast. Each form
 * checks its argument for null first through Kotlin's Intrinsics.
 */
package app.extensions;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvador.app.MainApp;

import kotlin.jvm.internal.Intrinsics;

public final class AppExtensionsKt {
    public static final MainApp getMainApp(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "this.application");
        return getMainApp(application);
    }

    public static final MainApp getMainApp(Application application) {
        Intrinsics.checkNotNullParameter(application, "<this>");
        return (MainApp) application;
    }

    public static final MainApp getMainApp(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "this.requireActivity()");
        return getMainApp(requireActivity);
    }
}
