package com.payumoney.sdkui.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the PayUmoney SDK's OTP box (not served by any registry here): a plain EditText
 * that holds one digit of the OTP.
 */
public class OtpEditText extends EditText {

    public OtpEditText(Context context) {
        super(context);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
