/*
 * A ViewPager whose swiping can be switched off, and which leaves horizontal drags to a
 * TestSeriesOptionWebView for as long as that view can still scroll in the drag direction.
 */
package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TestSeriesViewPager extends ViewPager {

    /**
     * When false, the pager neither intercepts nor handles touches. The one-argument constructor
     * leaves it false, while the attribute constructor sets it to true.
     */
    public boolean pagingEnabled;

    public TestSeriesViewPager(Context context) {
        super(context);
    }

    public TestSeriesViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }

    public boolean getPagingEnabled() {
        return pagingEnabled;
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TestSeriesOptionWebView) {
            // ViewPager passes a positive dx for a rightward drag, which reveals content to the
            // left, hence the negated direction; returning true keeps the drag with the web view.
            return ((TestSeriesOptionWebView)v).canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !pagingEnabled ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !pagingEnabled ? false : super.onTouchEvent(ev);
    }
}
