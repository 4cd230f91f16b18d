/*
 * Shows a dialog that asks the user to accept a content policy and then records that it was
 * accepted. newInstance packs position, packageId and videoId into the arguments, and onCreate
 * reads them back. Cancel logs a negative-click event and closes the dialog. Save sets the
 * accepted status and logs a positive-click event. It then tells the first host that matches,
 * checking parent fragment types before activity types, through PolicyAcceptedListener, and stores
 * the status in a way that depends on that host. Every save path ends by closing the dialog.
 */
package com.torvador.modules.storefront.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.base.BaseDialogFragment;
import app.content.ChapterInfo;
import app.logging.AnalyticsLogger;

import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.downloadEbooks.ui.ebooks.EBooksDownloadFragment;
import com.torvador.modules.downloadVideos.ui.videos.VideoDownloadActivity;
import com.torvador.modules.videos.ui.VideoActivity;
import com.torvador.modules.videos.ui.VideoFragment;

public class PolicyDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {

    /**
     * Index of the item in the host's list. It is passed to the listener and used as the key or
     * list index when the status is stored.
     */
    public int position;
    public int packageId = 0;
    public String videoId;
    /**
     * Stays 0 until onSaveClicked sets it from getAcceptedStatus, so it is 1 once the user has
     * saved.
     */
    public int policyStatus;
    public final int titleResId = R.string.AE_EBook_PolicyDialog;


    /**
     * The argument keys written here must match the keys onCreate reads.
     */
    public static PolicyDialogFragment newInstance(int position, int packageId, String videoId) {
        PolicyDialogFragment fragment = new PolicyDialogFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putInt("packageId", packageId);
        args.putString("videoId", videoId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_storefront_ebook_policy;
    }


    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.save).setOnClickListener(this);
    }


    public final void onCancelClicked() {
        AnalyticsLogger.logDialogEventDefault(getBaseActivity(),
                titleResId, getStyleRes(), R.string.A_NegativeClick);
        dismiss();
    }


    public final void onSaveClicked() {
        // Set before any branch runs because every branch stores this value.
        policyStatus = getAcceptedStatus();
        AnalyticsLogger.logDialogEventDefault(getBaseActivity(),
                titleResId, getStyleRes(), R.string.A_PositiveClick);

        Fragment parentFragment = getParentFragment();

        // Parent fragments are checked first, so a VideoFragment hosted inside a VideoActivity
        // takes this branch and not the VideoActivity one.
        if (parentFragment instanceof StorefrontEbookListFragment || parentFragment instanceof VideoFragment) {
            ((PolicyAcceptedListener) parentFragment).onPolicyAccepted(position);
            ContentDatabase.getInstance().updateShowCw(position, policyStatus);

        } else if (parentFragment instanceof EBooksDownloadFragment) {
            ((PolicyAcceptedListener) parentFragment).onPolicyAccepted(position);
            ContentDatabase.getInstance().updateShowCw(position, policyStatus);

        } else if (getActivity() instanceof VideoActivity) {
            ((PolicyAcceptedListener) getActivity()).onPolicyAccepted(position);
            try {
                VideoActivity videoActivity = VideoActivity.class.newInstance();
                videoActivity.updateVideoPolicyStatus(policyStatus, position, packageId);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            }

        } else if (getActivity() instanceof VideoDownloadActivity) {
            ((PolicyAcceptedListener) getActivity()).onPolicyAccepted(position);
            // The download host stores the status in two places: on the video row, and as watch
            // progress on the video at position in the cached package details.
            ContentDatabase.getInstance().updateVideoShowCw(policyStatus, packageId, videoId);
            ChapterInfo chapterInfo = ContentDatabase.getInstance().getPackageDetails(packageId);
            // The status is stored as text, so status 1 becomes "1". position must be a valid
            // index into the package's video list.
            chapterInfo.getVideos().get(position).setWatchProgress(policyStatus + "");
            ContentDatabase.getInstance().saveLcPackageDetails(packageId, chapterInfo);
        }

        // Reached whether or not a host matched. With no match, only the analytics event is
        // logged.
        dismiss();
    }


    @Override
    public void onClick(View view) {
        // Only the cancel and save ids are handled; clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.cancel:
                onCancelClicked();
                break;

            case R.id.save:
                onSaveClicked();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here in onCreate because it must be in place before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialog);

        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
        }
        // packageId and videoId fall back to 0 and "" when their keys are absent.
        packageId = getArguments().getInt("packageId", 0);
        videoId = getArguments().getString("videoId", "");
    }

    @Override
    public int getStyleRes() {
        return R.string.AC_EBook;
    }


    /**
     * Every host that can show this dialog must implement this interface, or the cast in
     * onSaveClicked throws ClassCastException.
     */
    public interface PolicyAcceptedListener {

        void onPolicyAccepted(int position);
    }

    // Status stored once the policy has been accepted
    public final int getAcceptedStatus() {
        return 1;
    }

}
