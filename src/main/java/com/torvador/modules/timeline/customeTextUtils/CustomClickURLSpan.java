/*
 * A URLSpan whose clicks go to an optional UrlClickListener. onClick passes the view and URL to
 * that listener, or falls back to the standard URLSpan click when none is set.
 */
package com.torvador.modules.timeline.customeTextUtils;

import android.text.style.URLSpan;
import android.view.View;

public class CustomClickURLSpan extends URLSpan {

    public UrlClickListener listener;

    public CustomClickURLSpan(String url) {
        super(url);
    }

    public void setListener(UrlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {

        if (listener == null) {
            super.onClick(widget);
        } else {
            listener.onUrlClick(widget, getURL());
        }
    }
}
