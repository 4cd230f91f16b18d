/*
 * Shows one progress dialog for a payment flow and lets the user cancel it with Back. showProgress
 * reuses or builds the dialog in the static progressDialog field, which every helper instance
 * shares, and installs a key listener; Back closes the dialog and asks for confirmation. Ok clears
 * the shared dialog and calls the subclass's onTransactionCancelled, while Cancel calls
 * showProgress again to restore the same dialog. dismissProgress closes it from anywhere and
 * always resets the field to null.
 */
package payu.progress;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import app.payu.util.PayuLogger;

import com.payu.socketverification.widgets.PayUProgressDialog;

import java.lang.ref.WeakReference;

import resources.PayuResourceIds;

public abstract class PayuProgressHelper {

    /**
     * Read only when the dialog is first built and when choosing default dialog settings; changing
     * it later does not affect an existing dialog.
     */
    public View anchorView;

    public static PayUProgressDialog progressDialog;

    public abstract void onTransactionCancelled();

    public static void dismissProgress(final WeakReference<Activity> activityReference) {
        // Skips dismiss when the activity is finishing, but clears the field in every case so the
        // next showProgress builds a new dialog.
        if (progressDialog != null && progressDialog.isShowing() && !activityReference.get().isFinishing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    public final void showProgress(final WeakReference<Activity> activityReference) {
        if (activityReference != null && !activityReference.get().isFinishing()) {
            // An existing dialog is reused even if it was built for a different activity or
            // anchor.
            if (progressDialog == null)
                progressDialog = new PayUProgressDialog(activityReference.get(), anchorView);
            progressDialog.setCancelable(false);
            PayuLogger.logTagged("PayU", "Progress Dialog " + progressDialog);
            if (anchorView == null) {
                progressDialog.setPayUDialogSettings(activityReference.get());
            }
            PayuLogger.logTagged("PayU", "Progress Dialog showing" + progressDialog);
            if (!progressDialog.isShowing())
                progressDialog.show();
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activityReference.get(), PayuResourceIds.payu_network_dialog);
                        builder.setCancelable(false);
                        builder.setMessage("Do you really want to cancel the transaction ?");
                        builder.setPositiveButton("Ok", new ConfirmCancelListener(PayuProgressHelper.this));
                        builder.setNegativeButton("Cancel", new CancelDialogListener(PayuProgressHelper.this, activityReference));
                        builder.show();
                    }
                    // Returns true for every key, so all key events are consumed while the dialog
                    // has focus, not just Back.
                    return true;
                }
            });
        }
    }

    public static final class CancelDialogListener implements DialogInterface.OnClickListener {
        public final WeakReference activityReference;

        public final PayuProgressHelper helper;

        public CancelDialogListener(PayuProgressHelper helper, WeakReference activityReference) {
            this.helper = helper;
            this.activityReference = activityReference;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
            // progressDialog was dismissed but not cleared, so this reshows the same instance with
            // a fresh key listener.
            helper.showProgress(this.activityReference);
        }
    }

    public static final class ConfirmCancelListener implements DialogInterface.OnClickListener {
        public final PayuProgressHelper helper;

        public ConfirmCancelListener(PayuProgressHelper helper) {
            this.helper = helper;
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            // The progress dialog was already closed on Back; drop it so the next transaction builds its own.
            progressDialog = null;
            helper.onTransactionCancelled();
            dialogInterface.dismiss();
        }
    }
}
