/*
 * Shows a retry dialog over a BaseActivity when video playback cannot continue. showErrorDialog
 * creates a new instance, passes a resource id through the arguments bundle and shows the dialog
 * under "ERROR_DIALOG_TAG", the tag that VideoSolActivity.hideErrorDialog looks up. onViewInflated
 * takes the host as RetryListener and watches the back key. A retry with a network calls onRetry
 * and dismisses the dialog, while the back key marks it so that its dismissal finishes the host
 * activity.
 */
package com.torvador.modules.storefront.videosol;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.FragmentManager;

import app.base.BaseDialogFragment;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.utils.Utils;

public class VideoSolErrorDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Implemented by the host activity and picked up in onViewInflated when the host implements
     * it.
     */
    public interface RetryListener {
        void onRetry();
    }

    public ContentLoadingProgressBar progressBar;
    /**
     * Set only by the back key, after which onDismiss finishes the host; a dismiss from retry
     * leaves it false.
     */
    public boolean finishOnDismiss = false;
    public VideoSolErrorDialog.RetryListener retryListener = null;
    public int titleRes = R.string.AC_None;

    public static void showErrorDialog(BaseActivity activity, FragmentManager fragmentManager, int titleRes) {

        Bundle bundle = new Bundle();
        // The id is read back into titleRes in onCreate.
        bundle.putInt("_analytic_category", titleRes);

        VideoSolErrorDialog dialog = new VideoSolErrorDialog();
        dialog.setArguments(bundle);
        showDialog(activity, fragmentManager, dialog, "ERROR_DIALOG_TAG");
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        if (getBaseActivity() instanceof VideoSolErrorDialog.RetryListener) {
            retryListener = (VideoSolErrorDialog.RetryListener) getBaseActivity();
        }
        findViewById(R.id.retry).setOnClickListener(this);
        progressBar = (ContentLoadingProgressBar) findViewById(R.id.progressBar);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches don't cancel the dialog; the key listener returns false, so default
            // back handling still runs after finishOnDismiss is set.
            getDialog().setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finishOnDismiss = true;
                    }
                    return false;
                }
            });
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.error_video_sol_dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.retry) {
            // Without a network the dialog stays open and the spinner shows for 3000 ms as
            // feedback.
            if (Utils.isNetworkConnected(getBaseActivity())) {
                if (retryListener != null) retryListener.onRetry();
                dismiss();
            } else {
                if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
                MainApp.getInstance().getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressBar.setVisibility(View.GONE);
                    }
                }, 3000L);
            }

        }
    }

    @Override
    public int getStyleRes() {
        return titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; without them titleRes stays R.string.AC_None.
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleRes = bundle.getInt("_analytic_category", titleRes);
        }
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AppThemeDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Finishes the host only when the back key led to the dismissal.
        if (getBaseActivity() != null && finishOnDismiss) {
            getBaseActivity().finish();
        }
    }


}
