/*
 * Shows a list of FAQ questions in a dialog, with answers that expand in place; the title, the
 * list and the group to open first come from the fragment arguments. On inflation the bottom panel
 * grows from zero to nearly full screen height over 300 ms while the top divider fades in. Closing
 * plays the reverse: the panel slides down, the divider fades out, and the dialog is dismissed
 * only once the slide ends. The close button and close both go through canProceed, which debounces
 * repeated taps by elapsed real time.
 */
package app.faq;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ExpandableListView;

import app.base.BaseDialogFragment;
import app.binding.ExpandableListBinding;

import com.torvador.app.R;
import com.torvador.modules.nativestore.model.faq.FAQData;
import com.torvador.utils.Utils;

import java.util.ArrayList;

public class FaqDetailFragment extends BaseDialogFragment {
    public ExpandableListBinding binding;
    public static String TAG = FaqDetailFragment.class.getSimpleName();
    /**
     * Minimum gap, in milliseconds of elapsed real time, between two accepted close requests.
     */
    public Long clickIntervalMs = 1000L;
    /**
     * Time of the last accepted close request; starting at zero lets the first request pass.
     */
    public Long lastClickTime = 0L;

    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.faq_detail_fragment_view;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = ExpandableListBinding.bind(view);
        binding.closeLayout.setOnClickListener(clicked -> onCloseClicked(clicked));
        Bundle bundle = getArguments();
        if (bundle != null) {
            binding.titleText.setText(getArguments().getString("title"));
            // getInt gives 0 when "pos" is absent, so without it the first group is opened; a
            // negative value opens none.
            int defaultExpandingGroup = getArguments().getInt("pos");
            ArrayList<FAQData> faqList = getArguments().getParcelableArrayList("pfaq_list");
            if (faqList != null) {
                final ExpandableListView expandableListView =
                        (ExpandableListView) findViewById(R.id.expandableListView);
                expandableListView.
                        setAdapter(new FaqExpandableAdapter(getBaseActivity(), faqList));
                if (defaultExpandingGroup >= 0)
                    expandableListView.expandGroup(defaultExpandingGroup, true);
            }
        }
        // The panel's target height is the screen height less 24 dp converted to pixels, e.g. 1920
        // px at density 2 gives 1920 - 48 = 1872 px.
        final int targetHeight =
                (int) (Utils.getScreenHeight() - (24 * getResources().getDisplayMetrics().density));
        Animation a = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                binding.bottomView.setVisibility(View.VISIBLE);
                // Height scales linearly with animation progress, so at half time the panel is 936
                // px in the example above; requestLayout makes each frame's new height take
                // effect.
                binding.bottomView.getLayoutParams().height =
                        (int) (targetHeight * interpolatedTime);
                binding.bottomView.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the framework that this animation changes the view's size, not just how it
                // is drawn.
                return true;
            }
        };
        a.setDuration(300);
        binding.bottomView.startAnimation(a);
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setDuration(300);
        binding.topViewDivider.setAnimation(alphaAnim);
    }

    @Override
    public boolean canProceed() {
        // Taps within clickIntervalMs of the last one are ignored
        if (SystemClock.elapsedRealtime() - lastClickTime >= clickIntervalMs) {
            // The accepted request is stamped before the animations start, so a second tap within
            // one second does not restart them.
            lastClickTime = SystemClock.elapsedRealtime();
            Animation collapseTopViewAnim =
                    AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
            collapseTopViewAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Dismissal waits for the slide-out to finish so the panel is not removed
                    // mid-animation.
                    dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            Animation animFadeOut = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
            binding.topViewDivider.startAnimation(animFadeOut);
            binding.bottomView.startAnimation(collapseTopViewAnim);
        }
        // Returns true whether or not the debounce accepted the tap.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding, since its views go away with the fragment's view.
        binding = null;
    }

    private void onCloseClicked(View view) {
        close();
    }

    public void close() {
        canProceed();
    }


}
