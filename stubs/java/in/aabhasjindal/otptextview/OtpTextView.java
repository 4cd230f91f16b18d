package in.aabhasjindal.otptextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the OtpTextView library's one-time-password entry view (not served by a registry
 * here). The app's OTP dialogs only show and hide it; the code itself is typed in their Compose
 * pin fields.
 */
public class OtpTextView extends FrameLayout {

    public OtpTextView(Context context) {
        super(context);
    }

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
