/*
 * Shows a bottom-sheet message dialog that newInstance builds with a source code. That code is
 * passed on when the first message is tapped. On inflation the sheet grows to 300dp while the top
 * view fades in, and the first message is filled from an HTML format string chosen by the app
 * mode. Taps on the close view or the top area close the sheet through canProceed, which
 * debounces, animates and then dismisses. Taps on contact-us or on the sheet itself call the
 * overridable onRetryAction.
 */
package app.comment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import app.base.BaseDialogFragment;
import app.binding.MessageDialogBinding;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.sync.SyncListWebPagesDetailActivity;
import com.torvador.utils.Utils;

public class UserBlockedFragment extends BaseDialogFragment {

    public MessageDialogBinding binding;
    public boolean dismissing;
    public int source;

    /**
     * Both values are boxed Longs that unbox in the comparison. Because lastClickTime starts at 0,
     * the first close passes once more than a second of elapsed realtime has gone by since boot.
     */
    public Long debounceInterval = 1000L;
    public Long lastClickTime = 0L;

    public static UserBlockedFragment newInstance(int source) {
        UserBlockedFragment fragment = new UserBlockedFragment();
        Bundle args = new Bundle();
        args.putInt("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    public void onRetryAction() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.user_blocked_fragment;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = MessageDialogBinding.bind(view);

        // Falls back to -1 when the source argument is missing.
        source = getArguments().getInt("source", -1);

        Animation slideUp = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Height scales from 0 to 300dp with interpolatedTime; at density 3 and the end of
                // the animation that is 900 px.
                int newHeight = (int) (300 * getResources().getDisplayMetrics().density * interpolatedTime);
                binding.bottomView.getLayoutParams().height = newHeight;
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        slideUp.setDuration(300);
        binding.bottomView.startAnimation(slideUp);

        AlphaAnimation anim = new AlphaAnimation(0.0f,1f);
        anim.setDuration(300);
        binding.topView.setAnimation(anim);


        // App mode 1 selects the day format string, and any other mode selects the night one. Both
        // get the same two text arguments and are rendered as HTML.
        if (MainApp.getInstance().getAppMode() == 1){
            String daySpanned = Utils.getStringWithArgs(R.string.blocked_txt_day, getBaseActivity().getResources().getString(R.string.blocked_txt1), getBaseActivity().getResources().getString(R.string.blocked_txt2));
            binding.message1.setText(Html.fromHtml(daySpanned));
        }else{
            String nightSpanned = Utils.getStringWithArgs(R.string.blocked_txt_night, getBaseActivity().getResources().getString(R.string.blocked_txt1), getBaseActivity().getResources().getString(R.string.blocked_txt2));
            binding.message1.setText(Html.fromHtml(nightSpanned));
        }

        binding.message2.setText(getBaseActivity().getResources().getString(R.string.blocked_txt3));




        binding.message1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the source argument through unchanged to the bookmark screen.
                TimelineUtils.openBookmarkScreen(getBaseActivity(), source);
            }
        });

        binding.close.setOnClickListener(v -> onCloseButtonClicked());
        binding.topView.setOnClickListener(v -> onCloseTextClicked());
        binding.contactUs.setOnClickListener(v -> onRetryClicked());
        // Because the sheet itself is clickable, taps on its empty areas also call onRetryAction.
        binding.bottomView.setOnClickListener(v -> onRetryOverlayClicked());
    }

    private void onCloseButtonClicked() {
        dismissFragment();
    }

    private void onCloseTextClicked() {
        dismissFragment();
    }

    private void onRetryClicked() {
        onRetryAction();
    }

    private void onRetryOverlayClicked() {
        onRetryAction();
    }

    /**
     * The debounce runs before the dismissing check, so any call within 1000 ms of the last
     * accepted one returns without updating lastClickTime. Example: calls at 5000 and 5400 ms
     * elapsed, where the second returns because 400 < 1000. After the slide ends, a
     * SyncListWebPagesDetailActivity host gets its toolbar elevation back before the dismiss.
     */
    @Override
    public boolean canProceed() {
        // Ignore repeated requests within the debounce interval
        if (SystemClock.elapsedRealtime() - lastClickTime < debounceInterval) {
            return true;
        }
        lastClickTime = SystemClock.elapsedRealtime();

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
                if (getBaseActivity() instanceof SyncListWebPagesDetailActivity) {
                    ((SyncListWebPagesDetailActivity) getBaseActivity()).getToolbar().setElevation(5);
                }
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation fadeout = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
        binding.topView.startAnimation(fadeout);
        binding.bottomView.startAnimation(slideDown);

        return true;
    }

    public void dismissFragment() {
        canProceed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding after the view is destroyed, so nothing keeps the old view hierarchy
        // alive.
        binding = null;
    }

}
