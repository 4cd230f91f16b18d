/*
 * Web view client for test-series pages. It answers requests for S3-hosted images from files
 * stored on the device, looked up by the last URL segment under the test's folder. Every other
 * request, and any whose local file cannot be opened, goes to BaseWebViewClient.
 */
package com.torvador.utils;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.torvador.app.ContentType;
import com.torvador.widget.BaseWebViewClient;

import java.io.FileInputStream;

class TestSeriesWebViewClient extends BaseWebViewClient {
    /**
     * Passed as the id to Utils.getAssetPath, so it selects the test folder whose files are
     * searched.
     */
    public final String basePath;

    // Serves S3 images from the locally stored test series files when available
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        if (!Utils.isNullOrEmpty(url) && (url.startsWith("https://s3") || url.startsWith("http://s3"))) {
            String[] parts = url.split("/");
            if (parts == null || parts.length == 0) {
                return super.shouldInterceptRequest(webView, url);
            }
            // The last segment, query included, is the file name: a URL ending in /q1.png looks
            // for q1.png in the test folder.
            String fileName = parts[parts.length - 1];
            String localPath = Utils.getAssetPath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, this.basePath, fileName);
            try {
                // A missing local file makes FileInputStream throw, and the request then falls
                // through to the normal load.
                FileInputStream fileInputStream = new FileInputStream(localPath);
                WebResourceResponse webResourceResponse = new WebResourceResponse("image/*", "base64", fileInputStream);
                return webResourceResponse;
            } catch (Exception e) {
                Logger2.errorLog("TestSeries", "image local path not found" + e.toString());
                return super.shouldInterceptRequest(webView, url);
            }
        }
        return super.shouldInterceptRequest(webView, url);
    }

    public TestSeriesWebViewClient(String basePath) {
        this.basePath = basePath;
    }
}
