package com.payumoney.sdkui.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the PayUmoney SDK's button text view (not served by any registry here): a plain
 * TextView, used as the OTP screen's proceed button.
 */
public class CustomDrawableTextView extends TextView {

    public CustomDrawableTextView(Context context) {
        super(context);
    }

    public CustomDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
