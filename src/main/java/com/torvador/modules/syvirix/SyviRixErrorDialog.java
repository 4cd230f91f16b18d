/*
 * Shows a paid-content error dialog from an error code and a user id, and offers an emailed error
 * report and a retry. newInstance stores both values as fragment arguments. onViewInflated reads
 * them back and fills the title, the description and the retry button. A retry shows the progress
 * bar and starts a server sync; the result comes back as an event through the subscription made in
 * onCreate and removed in onDestroy. Dismissing the dialog also finishes the host activity unless
 * a successful activation cleared finishOnDismiss.
 */
package com.torvador.modules.syvirix;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.syvirix.model.SyviRixManifest;
import com.torvador.modules.syvirix.model.SyviRixUserData;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import authdata.PaidContentAuthInfo;
import app.base.BaseDialogFragment;
import app.syvirix.SyviRixAuth;
import app.syvirix.SyviRixSync;

public class SyviRixErrorDialog extends BaseDialogFragment implements View.OnClickListener, EventBus.Listener {

  /**
   * Read from the arguments in onViewInflated; it stays 0 when there are no arguments or the key
   * is missing.
   */
  public int errorCode;
  /**
   * Used in the report subject and body; showErrorDetails replaces an empty or null value with the
   * current user id.
   */
  public String uid;
  public ContentLoadingProgressBar progressBar;

  /**
   * The same array goes to subscribe and unsubscribe, so both calls cover the same two events.
   */
  public final String[] eventNames = new String[] {
      "ONLINE_ACTIVATION_SUCCESS",
      "ONLINE_ACTIVATION_FAILURE"
  };

  /**
   * Called only for failure events whose data is not the Integer -1.
   */
  public ActivationFailureListener failureListener;
  /**
   * Defaults to true, so every dismissal finishes the host activity; only the success branch with
   * completed auth sets it to false.
   */
  public boolean finishOnDismiss = true;

  @Override public void onViewInflated(View rootView, Bundle savedInstanceState) {
    progressBar = (ContentLoadingProgressBar) findViewById(R.id.progressBar);
    findViewById(R.id.sendReport).setOnClickListener(this);
    findViewById(R.id.retry).setOnClickListener(this);
    TextView pcErrorTitle = (TextView) findViewById(R.id.pcErrorDialogTitle);
    TextView pcErrorDesc = (TextView) findViewById(R.id.pcErrorDialogDesc);
    // Without arguments, errorCode stays 0 and uid stays null, and showErrorDetails then falls
    // back to the current user id.
    if (getArguments() != null) {
      errorCode = getArguments().getInt("INTENT_PAID_CONTENT_ERROR");
      uid = getArguments().getString("INTENT_PAID_CONTENT_UID");
    }
    // Touching outside would dismiss the dialog, and onDismiss would then finish the host
    // activity.
    if (getDialog() != null) {
      getDialog().setCanceledOnTouchOutside(false);
    }
    showErrorDetails(pcErrorTitle, pcErrorDesc);
  }

  /**
   * View work is posted through runOnUiThread so the progress bar and dismiss run on the main
   * thread. Events that arrive after the fragment is detached are dropped.
   */
  @Override public void onEvent(String event, final Object data) {
    if (getActivity() == null || !isAdded()) {
      return;
    }
    if ("ONLINE_ACTIVATION_SUCCESS".equals(event)) {
      if (getActivity() != null && isAdded()) {
        getBaseActivity().runOnUiThread(new Runnable() {
          @Override public void run() {
            if (progressBar != null) {
              progressBar.setVisibility(View.GONE);
            }
            // If auth is still incomplete, the activation screen opens and finishOnDismiss stays
            // true, so the host activity finishes as well; otherwise the host activity is kept.
            if (!SyviRixAuth.isAuthComplete(SyviRixAuth.getUserId())) {
              final Intent intent = new Intent(getBaseActivity(), SyviRixActivationActivity.class);
              Utils.startActivitySafely(getBaseActivity(), intent, -1);
            } else {
              finishOnDismiss = false;
            }
            dismiss();
          }
        });
      }
    }
    if ("ONLINE_ACTIVATION_FAILURE".equals(event) && getActivity() != null && isAdded()) {
      getBaseActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
          }
          // An Integer -1 only shows a no-internet toast and leaves the dialog open, so the user
          // can retry. Any other data notifies the listener and dismisses the dialog.
          if (data instanceof Integer && ((Integer) data) == -1) {
            ToastHelper.show(getAppContext(), R.string.no_internet_connections, ToastType.ERROR);
          } else {
            if (failureListener != null) {
              failureListener.onActivationFailed();
            }
            // Checked again because the runnable runs later, when the fragment may no longer be
            // shown.
            if (isAdded() && isVisible()) {
              dismiss();
            }
          }
        }
      });
    }
  }

  @Override public void onClick(View view) {
    int i = view.getId();
    if (i == R.id.sendReport) {
      sendErrorReport();
    } else if (i == R.id.retry) {
      retry();
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, R.style.AppThemeDialog);
    // The subscription lasts for the whole fragment lifetime, not the view's, and is paired with
    // the unsubscribe in onDestroy.
    MainApp.getInstance().getAppHelper().subscribe(this, eventNames);
  }

  @Override public void onDestroy() {
    if (progressBar != null) {
      progressBar.setVisibility(View.GONE);
    }
    MainApp.getInstance().getAppHelper().unsubscribe(this, eventNames);
    super.onDestroy();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (getBaseActivity() != null && finishOnDismiss) {
      getBaseActivity().finish();
    }
  }

  /**
   * The subject is formatted with the error code and uid, and the body comes from
   * buildErrorReport; null is passed for the attachment.
   */
  public final void sendErrorReport() {
    String subject = getString(R.string.pc_error_subject, String.valueOf(errorCode), uid);
    String body = buildErrorReport();
    String emailTo = "support@helpdesk.example";
    String chooserPrompt = getString(R.string.paid_content_feedback);
    Utils.sendEmailWithAttachment(getBaseActivity(), chooserPrompt, emailTo, subject, body, null);
  }

  /**
   * Needs errorCode and uid to be read first. The uid fallback is written back to the field, so a
   * later report uses the same id the description showed.
   */
  public final void showErrorDetails(TextView pcErrorTitle, TextView pcErrorDesc) {
    pcErrorTitle.setText(getErrorTitle(errorCode));
    if (TextUtils.isEmpty(uid)) {
      uid = SyviRixAuth.getUserId();
    }
    pcErrorDesc.setText(getErrorDescription(errorCode, uid));
    // Code 463 turns the retry button into an update action, matching retry(); code 465 hides the
    // button.
    if (errorCode == 463) {
      ((TextView) findViewById(R.id.retry)).setText("UPDATE APP");
    }
    if (errorCode == 465) {
      findViewById(R.id.retry).setVisibility(View.GONE);
    }
  }

  /**
   * Only 463 and 468 have fixed titles; any other code gives "Error " plus the number, so 500
   * gives "Error 500".
   */
  public final String getErrorTitle(int statusCode) {
    String title;
    if (statusCode == 463) {
      title = "App Update";
    } else if (statusCode == 468) {
      title = "Validity Expired";
    } else {
      title = "Error " + statusCode;
    }
    return title;
  }

  /**
   * Code 463 uses the update text without the uid; every other code formats the generic text with
   * uid and a contact number.
   */
  @NonNull public final String getErrorDescription(int statusCode, String uid) {
    String desc;
    if (statusCode == 463) {
      desc = getString(R.string.pc_error_dialog_desc_app_update);
    } else {
      desc = getString(R.string.pc_error_dialog_desc, uid, "+00 - 00000 00000");
    }
    return desc;
  }

  /**
   * Builds "label - value" lines: for example, code 465 and uid "u1" give "EC - 465" and "UID -
   * u1", and CT is the current epoch milliseconds. The FP, user-data and ManV lines appear only
   * when their source is non-null, and a null field inside them is written as "null". The closing
   * prompt leaves space for the user's message.
   */
  public final String buildErrorReport() {
    final StringBuilder msgBuilder = new StringBuilder();
    msgBuilder.append("Error Detail Info :- \n");
    msgBuilder.append("EC - ");
    msgBuilder.append(errorCode);
    msgBuilder.append("\n");
    msgBuilder.append("UID - ");
    msgBuilder.append(uid);
    msgBuilder.append("\n");
    msgBuilder.append("CT - ");
    msgBuilder.append(System.currentTimeMillis());
    msgBuilder.append("\n");
    PaidContentAuthInfo pcAuth = SyviRixAuth.getAuthInfo();
    if (pcAuth != null) {
      msgBuilder.append("FP - ");
      msgBuilder.append(pcAuth.getFirstPlug());
      msgBuilder.append("\n");
    }
    final SyviRixUserData userData = SyviRixAuth.loadUserData(uid);
    if (userData != null) {
      msgBuilder.append("Name - ");
      msgBuilder.append(userData.getName());
      msgBuilder.append("\n");
      msgBuilder.append("Email - ");
      msgBuilder.append(userData.getEmailId());
      msgBuilder.append("\n");
      msgBuilder.append("Mobile - ");
      msgBuilder.append(userData.getMobileNumber());
      msgBuilder.append("\n");
    }
    final SyviRixManifest manifest = SyviRixAuth.getManifest();
    if (manifest != null) {
      msgBuilder.append("ManV - ");
      msgBuilder.append(manifest.getVersion());
      msgBuilder.append("\n");
    }
    msgBuilder.append("AppV - ");
    msgBuilder.append("2").append("\n");
    msgBuilder.append("\n Write Message Below :- \n ");
    return msgBuilder.toString();
  }

  /**
   * Code 463 only starts the app update. Code 465 does nothing until content is ready, and then
   * finishes the host activity before syncing. Every other code shows progress and syncs, and the
   * outcome arrives later through onEvent.
   */
  public final void retry() {
    if (errorCode == 463) {
      Utils.startAppUpdate(getBaseActivity());
      return;
    }
    if (errorCode == 465
        && !SyviRixAuth.isContentReady()) {
      return; // don't proceed further
    }
    if (errorCode == 465
        && getBaseActivity() != null) {
      getBaseActivity().finish();
    }
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
    SyviRixSync.syncWithServer(getBaseActivity());
  }

  public void setListener(ActivationFailureListener listener) {
    this.failureListener = listener;
  }

  /**
   * The keys written here are the ones onViewInflated reads.
   */
  public static SyviRixErrorDialog newInstance(String uid, int errorCode) {
    Bundle bundle = new Bundle();
    bundle.putString("INTENT_PAID_CONTENT_UID", uid);
    bundle.putInt("INTENT_PAID_CONTENT_ERROR", errorCode);
    SyviRixErrorDialog fragment = new SyviRixErrorDialog();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getStyleRes() {
    return R.string.AC_VideoCourse;
  }

  @Override public int getLayoutRes() {
    return R.layout.dialog_error_paid_content;
  }

  /**
   * Lets the host react when activation fails for a reason other than the -1 no-connection case.
   */
  public interface ActivationFailureListener {
    void onActivationFailed();
  }
}
