package com.payu.socketverification.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

/** Stand-in for the PayU socket-verification SDK (not served by any registry here): a plain dialog that shows the given view, or a spinner. */
public class PayUProgressDialog extends Dialog {

    public PayUProgressDialog(Activity activity, View anchorView) {
        super(activity);
        setContentView(anchorView != null ? anchorView : new ProgressBar(activity));
    }

    /** The SDK's own look: here only no title. */
    public void setPayUDialogSettings(Context context) {
        setTitle(null);
    }
}
