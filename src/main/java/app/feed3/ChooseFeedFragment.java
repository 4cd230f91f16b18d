/*
 * A dialog that lets the user choose between the list (new) and grid (old) home feed. On inflate
 * it reads the saved choice, highlights the matching button and animates itself in. The two feed
 * buttons only change isListLayout and the highlights; nothing is saved until apply. Apply stores
 * the choice, logs analytics and restarts HomeActivity in a fresh task. Both close paths go
 * through canProceed, which ignores repeat taps, animates the dialog out and dismisses it when the
 * slide-out ends.
 */
package app.feed3;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import app.binding.FeedPromptBinding;

import app.base.BaseDialogFragment;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.home.HomeActivity;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.logging.AnalyticsLogger;

public class ChooseFeedFragment extends BaseDialogFragment {
    /**
     * true for list and false for grid; the two feed buttons change it and confirmLayoutChange
     * reads it.
     */
    public boolean isListLayout;
    /**
     * Assigned only in onViewInflated, so it keeps the layout the dialog opened with, which is
     * reported as the previous value.
     */
    public String layoutType;
    /**
     * Non-null only between onViewInflated and onDestroyView; updateLayoutButtons, the animations
     * and canProceed all dereference it.
     */
    public FeedPromptBinding binding;

    // Minimum time between two accepted close requests
    public Long clickDelayMs = 1000L, lastClickTime = 0L;

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.choose_feed_fragment;
    }

    @Override
    public void onViewInflated(View view, Bundle bundle) {
        binding = FeedPromptBinding.bind(view);

        // Preference "nfv1": 1 = list (new) feed, anything else = grid (old) feed
        boolean noFbTestOne = MainApp.getInstance().getIntPref("nfv1", 1) == 1;
        isListLayout = noFbTestOne;
        if (noFbTestOne) {
            layoutType = "list";
            updateLayoutButtons(R.drawable.ic_feed_new_selected, R.drawable.ic_feed_old_unselected);
        } else {
            layoutType = "grid";
            updateLayoutButtons(R.drawable.ic_feed_new_unselected, R.drawable.ic_feed_old_selected);
        }

        // Grows bottomView from 0 to 422 dp over 300 ms by setting its height on every frame. For
        // example, at density 2.0 and halfway through (0.5) the height is 422 * 2.0 * 0.5 = 422
        // px, and it ends at 844 px.
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime,
                                               Transformation t) {
                binding.bottomView.setVisibility(View.VISIBLE);
                binding.bottomView.getLayoutParams().height = (int) (422 * getResources()
                        .getDisplayMetrics().density * interpolatedTime);
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Reports that the animation changes layout, since the height is reset on every
                // frame.
                return true;
            }
        };
        animation.setDuration(300);
        binding.bottomView.startAnimation(animation);

        // Fades the top view in over the same 300 ms as the growth of bottomView.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(300);
        binding.topView.setAnimation(alphaAnim);

        // The feed buttons only change the pending choice and applyView commits it, while
        // closeView and a tap on topView both close through dismissSheet.
        binding.newFeedView.setOnClickListener(this::onListClicked);
        binding.oldFeedView.setOnClickListener(this::onGridClicked);
        binding.applyView.setOnClickListener(this::onConfirmClicked);
        binding.closeView.setOnClickListener(this::onDismissClicked);
        binding.topView.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public boolean canProceed() {
        // Accepts a close request only when at least 1000 ms have passed since the last accepted
        // one. For example, taps at 5000 ms and 5400 ms of elapsed time close once, and the second
        // tap is ignored. Because lastClickTime starts at 0, the first request passes once the
        // device has been up for one second.
        if (SystemClock.elapsedRealtime() - lastClickTime >= clickDelayMs) {
            lastClickTime = SystemClock.elapsedRealtime();
            Animation animation =
                    AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
            // dismiss runs only when the slide-out ends, so the dialog stays visible through its
            // exit while the top view fades out at the same time.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss();
                }
            });
            binding.topView.startAnimation(AnimationUtils.loadAnimation(getBaseActivity(),
                    R.anim.fadeout));
            binding.bottomView.startAnimation(animation);
        }
        // Returns true whether or not the request was accepted.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding once the view is gone, after which any call that touches binding would
        // throw.
        binding = null;
    }

    /**
     * Stores 1 for list and 2 for grid under nfv1; onViewInflated reads any value other than 1 as
     * grid.
     */
    public void confirmLayoutChange() {
        if (isListLayout) {
            MainApp.getInstance().saveInt("nfv1", 1);
        } else {
            MainApp.getInstance().saveInt("nfv1", 2);
        }
        // Sends the opening layout and the chosen one. For example, a dialog opened on grid and
        // switched to list reports grid, then list.
        if (isListLayout) {
            AnalyticsTracker.trackSettingsChange("Feed Layout", layoutType, "list");
        } else {
            AnalyticsTracker.trackSettingsChange("Feed Layout", layoutType, "grid");
        }
        Bundle bundle = new Bundle();
        // feed_type carries the New or Old feed string resource that matches the chosen layout.
        bundle.putString("feed_type", Utils.getStringRes(isListLayout ? R.string.AE_New_Feed : R.string.AE_Old_Feed));
        AnalyticsLogger.logGenericEvent(getBaseActivity(), R.string.AE_Feed_Switched, R.string.AC_None, bundle);
        // Posted to the app handler so it runs after this call returns. It finishes the current
        // activity and starts HomeActivity with NEW_TASK and CLEAR_TASK, so the whole task starts
        // again from a fresh HomeActivity.
        MainApp.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                getBaseActivity().finish();
                Intent intent = new Intent(getBaseActivity(), HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Utils.startActivitySafely(getBaseActivity(), intent, -1);
            }
        });
    }

    public void selectListLayout() {
        isListLayout = true;
        updateLayoutButtons(R.drawable.ic_feed_new_selected, R.drawable.ic_feed_old_unselected);
    }

    public void selectGridLayout() {
        isListLayout = false;
        updateLayoutButtons(R.drawable.ic_feed_new_unselected, R.drawable.ic_feed_old_selected);
    }

    /**
     * Sets the backgrounds of the list (new) and grid (old) buttons; it needs binding, so call it
     * only while the view exists.
     */
    public final void updateLayoutButtons(int listDrawableResId, int gridDrawableResId) {
        binding.newFeedView.setBackground(getResources().getDrawable(listDrawableResId));
        binding.oldFeedView.setBackground(getResources().getDrawable(gridDrawableResId));
    }

    private void onListClicked(View v) {
        selectListLayout();
    }

    private void onGridClicked(View v) {
        selectGridLayout();
    }

    private void onConfirmClicked(View v) {
        confirmLayoutChange();
    }

    private void onDismissClicked(View v) {
        dismissSheet();
    }

    private void onCloseClicked(View v) {
        dismissSheet();
    }

    /**
     * Both close buttons end here, and the result of canProceed is not used.
     */
    public void dismissSheet() {
        canProceed();
    }
}
