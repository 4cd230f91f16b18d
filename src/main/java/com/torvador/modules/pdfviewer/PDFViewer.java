package com.torvador.modules.pdfviewer;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The built-in reader for a paid PDF: the PDF viewer page that ships with the paid content
 * (INTENT_PDF_VIEWER_PATH) opens the file named by INTENT_PDF_PATH in a WebView.
 * INTENT_PDF_IS_ENCRYPTED is handed on to the viewer page with the file.
 */
public class PDFViewer extends AppCompatActivity {

    public static final String INTENT_PDF_PATH = "INTENT_PDF_PATH";
    public static final String INTENT_PDF_VIEWER_PATH = "INTENT_PDF_VIEWER_PATH";
    public static final String INTENT_PDF_IS_ENCRYPTED = "INTENT_PDF_IS_ENCRYPTED";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        setContentView(webView);

        String pdfPath = getIntent().getStringExtra(INTENT_PDF_PATH);
        String viewerPath = getIntent().getStringExtra(INTENT_PDF_VIEWER_PATH);
        if (TextUtils.isEmpty(pdfPath) || TextUtils.isEmpty(viewerPath)) {
            finish();
            return;
        }
        boolean encrypted = getIntent().getBooleanExtra(INTENT_PDF_IS_ENCRYPTED, false);
        webView.loadUrl(viewerPath + "?file=" + Uri.encode(pdfPath) + "&encrypted=" + encrypted);
    }
}
