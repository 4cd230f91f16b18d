package com.torvador.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The WebView that shows one answer option of a test question. With touches disabled it lets
 * them go to its parent, so a tap on the option selects the option instead of the page.
 */
public class TestSeriesOptionWebView extends WebView {

    private boolean disableWebViewTouch;

    public TestSeriesOptionWebView(Context context) {
        super(context);
    }

    public TestSeriesOptionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestSeriesOptionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDisableWebViewTouchListener(boolean disable) {
        this.disableWebViewTouch = disable;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (disableWebViewTouch) {
            return false;
        }
        return super.onTouchEvent(event);
    }
}
