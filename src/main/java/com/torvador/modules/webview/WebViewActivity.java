package com.torvador.modules.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;
import com.torvador.widget.BaseWebViewClient;

import app.navigation.DeepLinkHandler;

/**
 * The in-app browser: shows the page of intent_webpage_url under the title intent_webpage_title
 * (help, chat, coaching classes, purchased e-books, push pages, top rankers, fixed mocks). With
 * SHOW_LOADER a progress bar shows while a page loads. Links of the app's own site open their
 * screen in the app, other http links stay in this view, and other schemes (mail, phone, store)
 * go to the app that handles them. Back goes back in the page history first.
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_TITLE = "intent_webpage_title";
    public static final String EXTRA_URL = "intent_webpage_url";
    public static final String EXTRA_SHOW_LOADER = "SHOW_LOADER";

    public WebView webView;
    public ContentLoadingProgressBar progressBar;
    public boolean showLoader;

    public static Intent newIntent(Activity activity, String title, String url) {
        return new Intent(activity, WebViewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_SHOW_LOADER, true);
    }

    /** Opens the page; eventRes is the analytics event that led here. */
    public static void start(Activity activity, String title, String url, int eventRes) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Utils.startActivitySafely(activity, newIntent(activity, title, url), eventRes);
    }

    public static void open(Activity activity, String title, String url, int eventRes) {
        start(activity, title, url, eventRes);
    }

    public static void launch(Activity activity, String title, String url, int eventRes) {
        start(activity, title, url, eventRes);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String url = intent.getStringExtra(EXTRA_URL);
        if (url == null && intent.getExtras() != null) {
            url = intent.getExtras().getString(EXTRA_URL);
        }
        if (url == null && intent.getData() != null) {
            url = intent.getData().toString();
        }
        showLoader = intent.getBooleanExtra(EXTRA_SHOW_LOADER, false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(title == null ? "" : title);
        }

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return openOutside(link);
            }

            @Override
            public void onPageStarted(WebView view, String link, Bitmap favicon) {
                if (showLoader) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String link) {
                progressBar.setVisibility(View.GONE);
            }
        });
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    /** Whether the link leaves this view: the app's own links and non-http schemes do. */
    public boolean openOutside(String link) {
        Uri uri = Uri.parse(link);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return DeepLinkHandler.isOwnLink(uri) && DeepLinkHandler.getInstance().handleDeepLink(uri, this);
        }
        return Utils.startActivitySafely(this, new Intent(Intent.ACTION_VIEW, uri), -1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
