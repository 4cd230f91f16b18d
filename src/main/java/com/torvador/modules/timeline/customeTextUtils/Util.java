/*
 * Turns URLs inside a Spannable into clickable spans that are drawn without an underline. linkify
 * scans the text with urlPattern, and for each match it attaches a CustomClickURLSpan wired to the
 * caller's listener plus a URLSpanNoUnderline covering the same range.
 */
package com.torvador.modules.timeline.customeTextUtils;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {


    /*Tag Pattern to match link tag ie url*/
    public static final Pattern urlPattern = Pattern.compile("((http|https|rstp)://\\S*)");

    public static class URLSpanNoUnderline extends URLSpan {
        public URLSpanNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after the superclass sets the link colour and underline, so only the underline
            // is cleared.
            ds.setUnderlineText(false);
        }
    }

    public static void linkify(Spannable s, UrlClickListener listener) {
        Matcher tagMatcher = urlPattern.matcher(s);

        while (tagMatcher.find()) {
            String url = s.toString().substring(tagMatcher.start(), tagMatcher.end());
            CustomClickURLSpan urlSpan = new CustomClickURLSpan(url);
            urlSpan.setListener(listener);
            Util.URLSpanNoUnderline cannotUnderline= new Util.URLSpanNoUnderline(url);
            // Both spans share the exact match range, and EXCLUSIVE_EXCLUSIVE stops text typed at
            // either edge from joining the link.
            s.setSpan(urlSpan, tagMatcher.start(), tagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(cannotUnderline, tagMatcher.start(), tagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
