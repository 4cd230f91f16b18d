/*
 * WebView client for sync content pages that opens web links outside the web view and blanks
 * images when the device is offline. http and https links go to an ACTION_VIEW intent in a new
 * task. Other non-empty URLs are consumed without loading, and empty ones are left to the web
 * view. Offline, each request for a jpg, jpeg or png URL posts a script that hides every img
 * element. That request is answered with a bundled asset image instead of going to the network.
 */
package com.torvador.modules.sync;

import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.logging.CrashLogger;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.utils.FilePathUtils;
import com.torvador.utils.Utils;
import com.torvador.widget.BaseWebViewClient;

import java.io.InputStream;

class SyncWebViewPagesWebViewClient extends BaseWebViewClient {

    public SyncWebViewPagesWebViewClient() {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // The url != null test is always true here, because TextUtils.isEmpty already returned for
        // null.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
                return true;
            } catch (Throwable e) {
                CrashLogger.getInstance().logError("url : " + url, e);
                return false;
            }
        } else {
            // Any non-empty URL that is not http or https is consumed, so the WebView never
            // navigates to it.
            return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, String url) {
        if (failedImageFallback(webView, url)) {
            try {
                AssetManager am = MainApp.getInstance().getAssets();
                InputStream istr = am.open("images/ic_onepx.png");

                // The asset stream is handed to the WebView as the response body.
                return new WebResourceResponse("image/*", "base64", istr);
            } catch (Throwable e) {
                if (AppConfig.getInstance().isDebug()) {
                    e.printStackTrace();
                }
                CrashLogger.getInstance().logError("shouldInterceptRequest url : " + url, e);

            }
        }
        // Reached when online, for other extensions, or when the asset cannot be opened.
        return super.shouldInterceptRequest(webView, url);
    }

    private boolean failedImageFallback(final WebView webView, String url) {
        if (!Utils.isNetworkConnected(webView.getContext())) {
            String ext = FilePathUtils.getExtension(url);
            if (!TextUtils.isEmpty(ext) && (ext.equalsIgnoreCase("jpg") || ext.equalsIgnoreCase("jpeg") || ext.equalsIgnoreCase("png"))) {
                // shouldInterceptRequest runs off the UI thread, so loadUrl is not called here but
                // posted through the app's handler.
                MainApp.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.loadUrl("javascript:(function(){ var imgs=document.getElementsByTagName('img');" +
                                    "for(i=0;i<imgs.length;i++) { imgs[i].style.display='none'; } })()");
                        }
                    }
                });
                // The script is posted once per intercepted image, so a page with many images
                // posts it many times.
                return true;
            }
        }
        return false;
    }

}
