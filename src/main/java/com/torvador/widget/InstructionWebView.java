package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView that shows a question's instructions. Its scroll range is public so that the
 * question screens can size the collapsed and expanded instruction panel to the content.
 */
public class InstructionWebView extends WebView {

    public InstructionWebView(Context context) {
        super(context);
    }

    public InstructionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstructionWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }
}
