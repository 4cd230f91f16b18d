package com.torvador.modules.youtubeRevamp.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.torvador.widget.FlowLayout;

/** The filter screen's wrapping row of chips: the app's FlowLayout under the name its layout gives. */
public class CustomFlowLayout extends FlowLayout {

    public CustomFlowLayout(Context context) {
        super(context);
    }

    public CustomFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
