package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's image view for feed thumbnails.
 */
public class CPImageView extends AppCompatImageView {

    public CPImageView(Context context) {
        super(context);
    }

    public CPImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
