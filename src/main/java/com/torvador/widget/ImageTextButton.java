/*
 * Hides the compound drawables by clearing them, and shows them again by restoring the copy taken
 * on the first setShowIcon call.
 */
package com.torvador.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button with a text and an icon beside it; setShowIcon hides or shows the icon.
 */
public class ImageTextButton extends AppCompatButton {

    private Drawable[] icons;

    public ImageTextButton(Context context) {
        super(context);
    }

    public ImageTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowIcon(boolean show) {
        // The drawables present at the first call, in start, top, end, bottom order, are the ones
        // every later show restores; drawables set afterwards through other setters are not
        // captured here.
        if (icons == null) {
            icons = getCompoundDrawablesRelative();
        }
        if (show) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(icons[0], icons[1], icons[2], icons[3]);
        } else {
            setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }
}
