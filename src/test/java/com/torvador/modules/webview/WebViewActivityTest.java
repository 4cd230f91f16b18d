package com.torvador.modules.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser loads its page; the app's own links in it go to the home screen's deep link. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsThePageAndHandsOwnLinksToHome() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(caller, "Help", "https://help.example/faq", 0);
        Intent started = shadowOf(caller).getNextStartedActivity();

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals("Help", web.getSupportActionBar().getTitle().toString());
        assertEquals("https://help.example/faq", shadowOf(web.webView).getLastLoadedUrl());

        String own = EnvironmentManager.getSiteUrl() + "activity/EVENTS/42";
        assertTrue(web.openOutside(own));
        Intent home = shadowOf(web).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("fixed_mock", home.getStringExtra("deeplink_type"));
        assertEquals("42", home.getStringExtra("mappingId"));
    }
}
