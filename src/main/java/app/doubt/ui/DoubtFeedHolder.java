/*
 * Top-of-feed compose row where the user starts a new doubt. Tapping the compose box opens the
 * text composer. Tapping the image view checks camera and storage permissions, asks through Dexter
 * if needed, and then adds the media chooser fragment. Each bind loads the user's avatar, may pick
 * a first-use hint from stored preferences, and may show a one-time image tip overlay. ftueTag and
 * tourGuide carry hint state between bind and the dismiss listener.
 */
package app.doubt.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import com.torvador.modules.doubt.ui.DoubtCreateActivity;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.binding.DoubtFeedCreateBinding;
import app.solvarex.HomeDoubtFragment;
import app.solvarex.MediaChooseFragment;
import app.analytics.AnalyticsTracker;
import app.model3.TopicListener;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.model.DoubtDataModel;
import com.torvador.modules.home.HomeActivity;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.Utils;

import androidx.core.content.ContextCompat;

import java.util.List;

import tourguide.tourguide.TourGuide;

import tutorial.TutorialOverlay;

import app.timeline.expand.TimelineUtils;

public class DoubtFeedHolder extends BaseDoubtHolder {

    public DoubtFeedCreateBinding binding;
    /**
     * Preference key of the hint last chosen by showFtueHints; a non-empty value makes
     * tourDismissListener run the hint selection again.
     */
    public String ftueTag;
    /**
     * Must be null for showFtueHints to pick a hint; tourDismissListener resets it after
     * dismissing.
     */
    public TourGuide tourGuide;

    public DoubtFeedHolder(BaseActivity activity, DoubtFeedCreateBinding binding, TopicListener listener) {
        super(activity, binding.getRoot(), listener);
        this.binding = binding;
        binding.composeBox.setOnClickListener(this::onTextButtonClick);
        binding.imageView.setOnClickListener(this::onCameraButtonClick);
    }

    @Override
    public void bind(DoubtDataModel doubt, int position) {
        super.bind(doubt, position);
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), binding.userThumb, 2);
        showFtueHints();
        // The tip shows only when the int preference key_doubt_ftue2 equals 2 and content_ftue is
        // still false. content_ftue is saved as true before posting, so later binds of this or any
        // row skip it.
        if (MainApp.getInstance().getIntPref("key_doubt_ftue2", 0) == 2 && !MainApp.getInstance().getBooleanPref("content_ftue", false)) {
            MainApp.getInstance().saveBoolean("content_ftue", true);
            // Posting on composeBox with a 200 ms delay runs showImageTip after bind has returned
            // rather than inside it.
            binding.composeBox.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showImageTip();
                }
            }, 200);
        }
    }

    public final void requestPermissions(final int type) {

        // Requests CAMERA and WRITE_EXTERNAL_STORAGE together; type reaches showFeedPage only when
        // both are granted.
        Dexter.withActivity(activity)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {

                            showFeedPage(type);
                        }
                        // This is checked separately from the grant case. A denial that is not
                        // permanent falls through both ifs and does nothing, while a permanent one
                        // shows the dialog that links to app settings.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            showPermissionDialog(activity.getString(R.string.permission_dialog_camera_storage));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continues straight to the system prompt without a rationale of its own.
                        token.continuePermissionRequest();
                    }
                }).check();
    }


    public final void showFtueHints() {
        // Hints apply only to the row whose topic id is "-25", only while no tour is held, and
        // only when the HomeActivity is resumed with a visible HomeDoubtFragment as its current
        // fragment.
        if (TimelineUtils.equalsNullSafe(doubt.getTopicData().getTopicId(), "-25") && tourGuide == null && activity instanceof HomeActivity && activity.isResumed()) {


            Fragment f = ((HomeActivity) activity).getCurrentFragment();

            if (f instanceof HomeDoubtFragment && f.isVisible()) {
                // Preferences are tried in the order text_ftue, image_ftue, video_ftue,
                // filter_ftue, each defaulting to true, so the first unset one wins; on a fresh
                // install that is the text hint. The filter case records no tag and only sends the
                // doubt_filter_ftue event.
                if (MainApp.getInstance().getBooleanPref("text_ftue", true)) {
                    setFtueTag(binding.textFtue, activity.getResources().getString(R.string.you_can_now_ask_your_doubts_and_questions), "text_ftue");
                } else if (MainApp.getInstance().getBooleanPref("image_ftue", true)) {
                    setFtueTag(binding.imageView, activity.getResources().getString(R.string.you_can_now_add_image_to_your_post), "image_ftue");
                } else if (MainApp.getInstance().getBooleanPref("video_ftue", true)) {
                    setFtueTag(binding.videoFtue, activity.getResources().getString(R.string.you_can_now_add_audio_and_video_to_your_post), "video_ftue");
                } else if (MainApp.getInstance().getBooleanPref("filter_ftue", true)) {
                    MainApp.getInstance().getAppHelper().sendEvent("doubt_filter_ftue", null);
                }
            }


        }
    }

    public View.OnClickListener tourDismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // is_ftue_s is cleared before the dismissal, so the flag is saved even if the
            // dismissal throws.
            MainApp.getInstance().saveBoolean("is_ftue_s", false);
            try {
                if (tourGuide != null) {

                    tourGuide.c();
                }
                // Reset so the tourGuide == null check in showFtueHints passes again; this line is
                // skipped if the dismissal throws.
                tourGuide = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs the hint selection again once setFtueTag has recorded a tag.
            if (!TextUtils.isEmpty(ftueTag)) {
                showFtueHints();
            }
        }
    };

    public void onTextClicked() {
        // Type 2 goes to DoubtCreateActivity through showFeedPage; the analytics event is sent
        // after the launch call.
        showFeedPage(2);
        AnalyticsTracker.trackDoubtInitiated("text", "doubt_feed_topbar");
    }

    public void onCameraClicked() {
        // With both permissions already held, the chooser opens at once; otherwise
        // requestPermissions(1) opens it only after the user grants both.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showFeedPage(1);
        } else {
            requestPermissions(1);
        }
    }

    private void onTextButtonClick(View view) {
        onTextClicked();
    }

    private void onCameraButtonClick(View view) {
        onCameraClicked();
    }

    public final void showImageTip() {
        // The overlay highlights composeBox and labels imageCamera with a downward arrow; the
        // listener passed overrides nothing.
        TutorialOverlay.LabelTarget addImageItem = new TutorialOverlay.LabelTarget(binding.imageCamera, "Add IMAGE", R.drawable.ic_arrow_downward, 2);
        TutorialOverlay.HighlightTarget spacerItem = new TutorialOverlay.HighlightTarget(binding.composeBox, 15, false);
        TutorialOverlay.create(activity,
                new TutorialOverlay.Target[]{spacerItem, addImageItem}, new TutorialOverlay.Listener() {}).show();

    }

    /**
     * Only records tag in ftueTag; view and away are not read in this method.
     */
    public final void setFtueTag(View view, String away, String tag) {
        ftueTag = tag;
    }


    /**
     * Opens the media chooser for type 1, otherwise the doubt composer for that type.
     */
    public final void showFeedPage(int type) {
        // Type 1 (camera) adds MediaChooseFragment over the drawer layout. Any other type,
        // including 2 from the text box, opens DoubtCreateActivity with the keyboard up.
        if (type == 1) {
            MediaChooseFragment mediaChooseFragment = MediaChooseFragment.newInstance(type, null, "doubt_feed_topbar");
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.drawer_layout, mediaChooseFragment).commit();

        } else {
            Intent intent = new Intent(activity, DoubtCreateActivity.class);
            intent.putExtra("source_origin", type);
            intent.putExtra("keyboard", true);
            Utils.startActivitySafely(activity, intent, -1);
        }
    }



    public final void showPermissionDialog(String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AlertDialog);
        builder.setTitle(activity.getResources().getString(R.string.permission));
        // The settings button opens this app's details screen in system settings, where
        // permanently denied permissions can be turned on.
        builder.setMessage(message).setPositiveButton(activity.getResources().getString(R.string.settings).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // ACTION_APPLICATION_DETAILS_SETTINGS identifies the app by a package: URI built
                // from this app's package name.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);

            }
        }).setNegativeButton(activity.getResources().getString(R.string.cancel).toUpperCase(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        Dialog dialog = builder.show();
        // Touching outside does not close the dialog; each of its buttons dismisses it explicitly.
        dialog.setCanceledOnTouchOutside(false);
    }
}
