/*
 * Lets a WebView inside a ViewPager2 keep horizontal drags for its own content. Touch down turns
 * off the pager's user input. It is turned back on at touch up, or when horizontal scrolling hits
 * an edge, so the pager can swipe from there. None of this happens until setViewPager has been
 * called.
 */
package com.torvador.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ReaderWebView extends WebView {

    @Nullable
    public ViewPager2 viewPager;
    public Map<Integer, View> views;

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX means the scroll reached the left or right limit, so the pager is re-enabled to
        // take over the swipe.
        if (viewPager != null && clampedX) viewPager.setUserInputEnabled(true);
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }


    public ReaderWebView(@NonNull Context context) {
        super(context);
        views = new LinkedHashMap<>();
    }

    public ReaderWebView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        views = new LinkedHashMap<>();
    }

    public ReaderWebView(@NonNull Context context, @NonNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        views = new LinkedHashMap<>();
    }

    public final void setViewPager(@NonNull ViewPager2 viewPager2) {
        this.viewPager = viewPager2;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // The WebView still handles every event for its own scrolling; its return value is ignored
        // and true is returned instead, so this view consumes all touches.
        super.onTouchEvent(event);
        boolean result;
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as moves, leave the
        // pager state as it is.
        if (event.getAction() == 0) {
            if (viewPager != null) viewPager.setUserInputEnabled(false);
            result = true;
        } else if (event.getAction() == 1) {
            result = true;
            if (viewPager != null) viewPager.setUserInputEnabled(true);
        } else {
            result = true;
        }
        return result;
    }
}
