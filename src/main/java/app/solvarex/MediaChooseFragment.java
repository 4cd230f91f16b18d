/*
 * Shows a bottom sheet offering camera or gallery as the image source, then closes itself with an
 * animation. newInstance packs the origin, title and event into the fragment arguments, and
 * onViewInflated reads them back and animates the sheet open. A tap on either option starts the
 * exit animation first and then routes the choice. For origin 4 the camera or picker is launched
 * directly on the host activity. Any other origin opens the profile or post-creation screen,
 * passing the choice along. The real dismiss happens only when the slide-down animation ends.
 */
package app.solvarex;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.core.content.FileProvider;

import app.binding.ImagePickerBinding;

import com.torvador.app.R;
import com.torvador.modules.doubt.ui.DoubtCreateActivity;
import com.torvador.modules.profile.EditProfileActivity;
import com.torvador.utils.Utils;

import app.base.BaseDialogFragment;

import java.io.File;

import app.analytics.AnalyticsTracker;

/* Media Selector */
public class MediaChooseFragment extends BaseDialogFragment {

    public ImagePickerBinding binding;

    public String event;
    public String title;

    public boolean dismissing;

    public int sourceOrigin;

    /**
     * Values go into the arguments Bundle rather than straight into fields, so they survive the
     * fragment being recreated. onViewInflated reads them back.
     */
    public static MediaChooseFragment newInstance(int sourceOrigin, String title, String event) {
        MediaChooseFragment fragment = new MediaChooseFragment();

        Bundle args = new Bundle();
        args.putInt("source_origin", sourceOrigin);
        args.putString("title", title);
        args.putString("event", event);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.doub_media_choose_fragment;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = ImagePickerBinding.bind(view);

        // The fields are refilled from the arguments on every inflation. If no origin was stored,
        // it defaults to 0.
        sourceOrigin = getArguments().getInt("source_origin", 0);
        title = getArguments().getString("title");
        event = getArguments().getString("event");

        Animation bottomAnim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation transformation) {
                binding.bottomView.setVisibility(View.VISIBLE);
                // The height grows from 0 to 128dp in pixels as the animation runs. For example,
                // at density 2.0 and interpolatedTime 0.5 it is 128 × 2 × 0.5 = 128 px, and at 1.0
                // it is 256 px.
                binding.bottomView.getLayoutParams().height = (int) (128 * getResources().getDisplayMetrics().density * interpolatedTime);
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        bottomAnim.setDuration(300);
        binding.bottomView.startAnimation(bottomAnim);

        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(300);
        // setAnimation, unlike startAnimation, lets the fade begin on the next draw of the
        // backdrop.
        binding.rootFrame.setAnimation(fadeIn);

        // A tap on the dim backdrop closes the sheet the same way the options do.
        binding.rootFrame.setOnClickListener(this::onCloseClicked);
        binding.takePhoto.setOnClickListener(this::onCameraClicked);
        binding.selectGallery.setOnClickListener(this::onGalleryClicked);
    }

    @Override
    public boolean canProceed() {
        // The guard stops repeated taps from restarting the exit animations or calling dismiss
        // more than once. The method returns true whether or not it starts anything.
        if (dismissing) {
            return true;
        }
        dismissing = true;
        Animation slideDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
        slideDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Before the fragment goes away, the host toolbar's elevation is set back to 2dp,
                // converted to pixels, for the two host activity types checked here.
                if (getBaseActivity() instanceof DoubtCreateActivity) {
                    ((DoubtCreateActivity) getBaseActivity()).setToolbarElevation(Utils.dpToPx(2.0F));
                }
                if (getBaseActivity() instanceof EditProfileActivity) {
                    ((EditProfileActivity) getBaseActivity()).getAppBar().setElevation(Utils.dpToPx(2.0F));
                }
                // The fragment is dismissed only after the slide-down finishes, so the sheet stays
                // attached while it animates out.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        Animation fadeOut = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
        binding.rootFrame.startAnimation(fadeOut);
        binding.bottomView.startAnimation(slideDown);
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released so the fragment keeps no references to views that have been
        // destroyed.
        binding = null;
    }

    private void onCloseClicked(View view) {
        dismissSheet();
    }

    private void onCameraClicked(View view) {
        selectCamera();
    }

    private void onGalleryClicked(View view) {
        selectGallery();
    }

    public void dismissSheet() {
        canProceed();
    }

    public void selectCamera() {
        // handleSelection receives 0 for camera and 1 for gallery.
        handleSelection(0);
    }

    public void selectGallery() {
        handleSelection(1);
    }

    public final void launchCameraCapture() {
        String imageFileName = title;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app can handle image capture or if the title is empty. In that
        // case the sheet closes with no result.
        if (takePictureIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
            if (!TextUtils.isEmpty(imageFileName)) {
                // The title string is used as the path of the output file.
                File photoFile = new File(imageFileName);
                // FileProvider only issues a URI for files under paths that provider is configured
                // for. Otherwise getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(getAppContext(), "com.torvador.app.fileprovider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The host activity starts the request, so the result arrives in the activity's
                // onActivityResult with request code 535. The gallery picker uses the same code.
                getBaseActivity().startActivityForResult(takePictureIntent, 535);
            }
        }
    }

    public final void launchGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        getBaseActivity().startActivityForResult(Intent.createChooser(intent, "Select Item"), 535);
    }

    public final void handleSelection(int type) {
        // Dismissal starts first and runs asynchronously, so the next screen or picker opens while
        // the sheet is still sliding out.
        canProceed();
        if (sourceOrigin == 4) {
            if (type == 1) {
                launchGalleryPicker();
            } else {
                launchCameraCapture();
            }
        } else {
            Intent intent;
            if (sourceOrigin == 3) {
                //Profile
                intent = new Intent(getBaseActivity(), EditProfileActivity.class);
            } else {
                //Doubt
                intent = new Intent(getBaseActivity(), DoubtCreateActivity.class);
                if (type == 1) {
                    // Before the post-creation screen opens, an analytics event is logged with the
                    // chosen source and the event passed in.
                    AnalyticsTracker.trackDoubtInitiated("Gallary", event);
                } else {
                    AnalyticsTracker.trackDoubtInitiated("Camera", event);
                }
            }
            // The target screen receives the origin, the 0 or 1 choice as dptype, and the title.
            intent.putExtra("source_origin", sourceOrigin);
            intent.putExtra("dptype", type);
            intent.putExtra("title", title);
            // The request code -1 is passed to Utils.startActivitySafely along with the intent.
            Utils.startActivitySafely(getBaseActivity(), intent, -1);
        }
    }
}
