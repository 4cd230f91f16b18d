/*
 * EditText that reports the back key to a listener before the input method handles it, so a screen
 * can react when back closes the soft keyboard. The event is still passed on, so the keyboard
 * hides as usual.
 */
package com.torvador.modules.doubt.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEDT extends AppCompatEditText {
    public CustomEDT(Context context) {
        super(context);
    }

    public interface KeyPreImeListener {
        void onBackPressed();
    }

    /**
     * Optional; while it is null, back is passed on without any callback.
     */
    public KeyPreImeListener keyPreImeListener;

    public CustomEDT(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEDT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyPreImeListener(KeyPreImeListener listener) {
        keyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyPreImeListener != null) {
                keyPreImeListener.onBackPressed();
            }
            // The back key is never consumed here
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
