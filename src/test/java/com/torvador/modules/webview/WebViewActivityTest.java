package com.torvador.modules.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebViewClient;

import com.torvador.app.R;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.home.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The in-app browser opens a served page; the app's own link in it goes to the home screen's deep link, others stay or leave. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-WebViewActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void opensTheServedPageAndRoutesItsLinks() throws Exception {
        String page = EnvironmentManager.getSiteUrl() + "help/";
        // A bare caller activity, so the intent that start builds can be taken from its shadow and
        // launched.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, "Help", page, R.string.A_NONE);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("Help", web.getSupportActionBar().getTitle().toString());
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());

        // The page as the web view gets it from the stand-in (Robolectric's WebView fetches nothing itself), and a tap on
        // each of its links as the view hands it to its client.
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(StandInServer.requests().contains("GET /site/help/"));
        List<String> links = new ArrayList<>();
        // Links keep page order, so indexes 0, 1 and 2 are the first three hrefs, and the page
        // must hold at least three.
        for (Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(html); m.find(); ) links.add(m.group(1));
        WebViewClient client = shadowOf(web.webView).getWebViewClient();

        // True means the client handled the first link itself, here by starting HomeActivity with
        // the deep-link extras.
        assertTrue(client.shouldOverrideUrlLoading(web.webView, links.get(0)));
        Intent home = shadowOf(web).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("fixed_mock", home.getStringExtra("deeplink_type"));
        assertEquals("42", home.getStringExtra("mappingId"));

        // False leaves the second link for the web view to load.
        assertFalse(client.shouldOverrideUrlLoading(web.webView, links.get(1)));
        // The third link's return value is not checked; what matters is the ACTION_VIEW mailto
        // intent it starts.
        client.shouldOverrideUrlLoading(web.webView, links.get(2));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:help@exam-prep.example", mail.getDataString());
    }
}
