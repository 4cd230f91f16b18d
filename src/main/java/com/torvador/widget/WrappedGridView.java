/*
 * Makes a GridView report its full content height and keep it, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView with wrap content height
 */

public class WrappedGridView extends GridView {

    public WrappedGridView(Context context) {
        super(context);
    }

    public WrappedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedGridView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    public void onMeasure(int width, int height) {
        // A very large AT_MOST bound lets the grid measure all of its rows instead of fitting them
        // into a smaller height.
        super.onMeasure(width, View.MeasureSpec.makeMeasureSpec(0xFFFFFF, View.MeasureSpec.AT_MOST));
        // Writing the measured height into the layout params makes the parent lay the grid out at
        // that height; the view must already have layout params.
        getLayoutParams().height = getMeasuredHeight();
    }
}
