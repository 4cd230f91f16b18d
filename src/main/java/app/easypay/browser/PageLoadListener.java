/*
 * Callbacks for a WebView page: load start, load finish, and an SSL error passed along with the
 * handler that proceeds or cancels.
 */
package app.easypay.browser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

public interface PageLoadListener {

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);

    void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);
}
