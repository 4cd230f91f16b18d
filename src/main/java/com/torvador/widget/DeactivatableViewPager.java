/*
 * Gates both of ViewPager's touch entry points on the enabled flag, so a disabled pager neither
 * takes gestures from its pages nor scrolls itself.
 */
package com.torvador.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping stops while it is disabled (setEnabled(false)); pages then change only
 * through setCurrentItem.
 */
public class DeactivatableViewPager extends ViewPager {

    public DeactivatableViewPager(Context context) {
        super(context);
    }

    public DeactivatableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit skips super entirely when disabled, so ViewPager never starts tracking
        // a drag.
        return isEnabled() && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here leaves touches to the child pages while disabled.
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }
}
