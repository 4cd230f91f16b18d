package app.extensions;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torvador.app.MainApp;

import u20.p_2;

public final class AppExtensionsKt {
    public static final MainApp getMainApp(Activity activity) {
        p_2.f(activity, "<this>");
        Application application = activity.getApplication();
        p_2.e(application, "this.application");
        return getMainApp(application);
    }

    public static final MainApp getMainApp(Application application) {
        p_2.f(application, "<this>");
        // The cast succeeds only when the application class is MainApp. Any other Application
        // subclass throws ClassCastException here.
        return (MainApp) application;
    }

    public static final MainApp getMainApp(Fragment fragment) {
        p_2.f(fragment, "<this>");
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        FragmentActivity requireActivity = fragment.requireActivity();
        p_2.e(requireActivity, "this.requireActivity()");
        return getMainApp(requireActivity);
    }
}
