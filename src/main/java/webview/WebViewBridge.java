/*
 * Object registered with a WebView so that page script can call its JavascriptInterface methods to
 * open screens, close the page or read the signed-in user's name, email and token from MainApp. It
 * holds the host Activity only through a WeakReference, so it never keeps a finished screen alive,
 * and clearActivity drops it early. Navigation calls from script are posted to the app's main
 * handler before anything touches the Activity.
 */
package webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.torvador.app.MainApp;
import com.torvador.utils.Utils;

import java.lang.ref.WeakReference;

public class WebViewBridge {

    /**
     * Weak so the bridge does not keep the Activity reachable; after clearActivity or collection,
     * get returns null and the navigation methods do nothing.
     */
    public WeakReference<Activity> activityRef;

    public WebViewBridge(Activity activity, WebView webView) {
        activityRef = new WeakReference<>(activity);
    }


    public void clearActivity() {
        if (activityRef != null) {
            activityRef.clear();
        }
    }

    @JavascriptInterface
    public void openActivity(final String url) {
        if (activityRef != null && activityRef.get() != null) {
            // JavaScript calls arrive on a background thread; open the screen on the main handler.
            MainApp.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the Activity can be cleared or collected between
                    // posting and running.
                    if (activityRef == null || activityRef.get() == null) {
                        return;
                    }
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        Utils.openEbook(activity, url);
                    }
                }
            });


        }
    }


    @JavascriptInterface
    public String getUserName() {
        return MainApp.getInstance().getUserName();
    }

    @JavascriptInterface
    public String getUserEmail() {
        return MainApp.getInstance().getUserEmail();
    }

    @JavascriptInterface
    public String getUserToken() {
        return MainApp.getInstance().getToken();
    }

    /**
     * Reads the reference only once, so after clearActivity this call has no effect.
     */
    @JavascriptInterface
    public void closePage() {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Shares openActivity's path, so the URL is opened on the main handler only while the Activity
     * is still held.
     */
    @JavascriptInterface
    public void openMyEBooks(String url) {
        openActivity(url);
    }

    /**
     * Passes the fixed string as the URL argument to Utils.openEbook by way of openActivity.
     */
    @JavascriptInterface
    public void openMyTestSeries() {
        openActivity("MyTestSeries");
    }
}
