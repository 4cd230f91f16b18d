package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's image view for feed thumbnails: a Fresco view, which ImageUrlUtils.loadImage fills
 * from an image URL.
 */
public class CPImageView extends SimpleDraweeView {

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
