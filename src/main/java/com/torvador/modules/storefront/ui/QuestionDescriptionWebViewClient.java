/*
 * A WebView client for question descriptions that serves S3-hosted images from files already
 * downloaded for the package given at construction. Requests whose URL starts with http or https
 * s3 are mapped to a local file under the package's test-series asset path and streamed as an
 * image. If that file can't be opened, it logs and the base client loads the URL normally.
 */
package com.torvador.modules.storefront.ui;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.torvador.app.ContentType;
import com.torvador.utils.Logger2;
import com.torvador.utils.Utils;
import com.torvador.widget.BaseWebViewClient;

import java.io.FileInputStream;

public class QuestionDescriptionWebViewClient extends BaseWebViewClient {
    public String packageId;

    public QuestionDescriptionWebViewClient(String packageId) {
        this.packageId = packageId;
    }



    // Serves S3 images from the locally downloaded copy when it exists.
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (!Utils.isNullOrEmpty(url) && (url.startsWith("https://s3") || url.startsWith("http://s3"))) {
            String name;
            String[] secParts = url.split("/");
            if (secParts == null || secParts.length == 0) {
                return super.shouldInterceptRequest(view, url);
            }
            // The file name is the last slash-separated segment, so a URL ending in /q12.png is
            // looked up as q12.png for packageId.
            name = secParts[secParts.length - 1];
            String localPath = Utils.getAssetPath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, packageId, name);
            FileInputStream fis;
            try {
                fis = new FileInputStream(localPath);
                // The open stream is handed to the response and is not closed here.
                WebResourceResponse response = new WebResourceResponse("image/*", "base64",
                        fis);
                return response;
            }catch (Exception e){
                Logger2.errorLog("TestSeries","image local path not found"+e.toString());
            }


        }


        return super.shouldInterceptRequest(view, url);
    }



    @Override
    public  void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

    }

}
