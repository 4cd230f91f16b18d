package com.torvador.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.torvador.app.R;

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

    /**
     * Sets the app font by its index in the app's font list (AppTypography: 0 bold, 1 light,
     * 2 medium, 3 thin, 4 regular); the light and thin weights have no font file and show regular.
     */
    public void setTypeface(int fontIndex) {
        int fontRes;
        switch (fontIndex) {
            case 0:
                fontRes = R.font.lato_bold;
                break;
            case 2:
                fontRes = R.font.lato_medium;
                break;
            default:
                fontRes = R.font.latoregular;
                break;
        }
        setTypeface(ResourcesCompat.getFont(getContext(), fontRes));
    }
}
