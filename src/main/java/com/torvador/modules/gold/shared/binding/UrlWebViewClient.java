/*
 * WebView client that overrides only the four-argument onReceivedError; every other callback keeps
 * the WebViewClient default.
 */
package com.torvador.modules.gold.shared.binding;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlWebViewClient extends WebViewClient {
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Load errors are ignored.
    }
}
