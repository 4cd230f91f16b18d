/*
 * Runs the post-link helper over a text with two URLs and checks that each URL becomes a click
 * span whose click passes its own URL to the listener.
 */
package com.torvador.modules.timeline.customeTextUtils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A post's links become clickable spans that hand the clicked URL to the feed's listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LinkifyTest {

    @Test
    public void eachUrlInAPostIsClickableAndReportsItsUrl() {
        SpannableString text = new SpannableString("See https://example.invalid/a and http://example.invalid/b now");
        List<String> clicked = new ArrayList<>();
        // The listener only records URLs in click order, so the list shows which span reported
        // which link.
        Util.linkify(text, (widget, url) -> clicked.add(url));

        CustomClickURLSpan[] spans = text.getSpans(0, text.length(), CustomClickURLSpan.class);
        assertEquals(2, spans.length);
        // The first span is expected to cover exactly the first link's characters.
        assertEquals("https://example.invalid/a", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        for (CustomClickURLSpan span : spans) {
            span.onClick(new View(RuntimeEnvironment.getApplication()));
        }
        assertEquals(2, clicked.size());
        // Clicking the second span yields the second URL, scheme included.
        assertEquals("http://example.invalid/b", clicked.get(1));
    }
}
