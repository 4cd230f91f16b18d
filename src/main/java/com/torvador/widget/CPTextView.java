package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view, used in layouts and view holders wherever a plain TextView shows text.
 */
public class CPTextView extends AppCompatTextView {

    public CPTextView(Context context) {
        super(context);
    }

    public CPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
