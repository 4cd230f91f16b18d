/*
 * Shows a bottom sheet that grows its bottom panel from zero to nearly the full screen height over
 * 300 ms while the top view fades in. Closing runs through canProceed, where the dismissing flag
 * makes repeated calls start the exit animations only once, and dismiss waits for the slide-down
 * to end. The binding is created in onViewInflated and cleared in onDestroyView, so the animations
 * and click listeners rely on the view still being alive.
 */
package app.comment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import app.base.BaseDialogFragment;
import app.binding.BottomSheetBinding;

import com.torvador.app.R;
import com.torvador.utils.Utils;

public class CommunityFragment extends BaseDialogFragment {
	public BottomSheetBinding binding;
	public boolean dismissing;

	public static CommunityFragment newInstance() {
		return new CommunityFragment();
	}

	@Override
	public void onViewInflated(View rootView, Bundle savedInstanceState) {
		binding = BottomSheetBinding.bind(rootView);
		Animation animation = new Animation() {
			@Override
			public void applyTransformation(float interpolatedTime, Transformation t) {
				// Height is interpolatedTime times (screen height minus 25 dp in pixels): with a
				// 2000 px screen at density 2 it runs from 0 to 1950 px.
				binding.bottomView.getLayoutParams().height =
						(int) (interpolatedTime * (Utils.getScreenHeight() - 25 * getBaseActivity().getResources().getDisplayMetrics().density));
				binding.bottomView.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				// Returning true tells the framework the bounds change each frame, so layout is
				// redone as the height grows.
				return true;
			}
		};


		animation.setDuration(300);
		binding.bottomView.startAnimation(animation);

		Animation fadeInAnim = new AlphaAnimation(0, 1);   // fade in from fully transparent to opaque
		fadeInAnim.setDuration(300);
		binding.topView.setAnimation(fadeInAnim);


		binding.closeButton.setOnClickListener(this::onCloseClicked);
		binding.topView.setOnClickListener(this::onDetailsClicked);
	}

	@Override
	public int getStyleRes() {
		return 0;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.community_fragment;
	}

	public void onDetailsAction() {
	}

	public void closeWithAnimation() {
		canProceed();
	}

	@Override
	public boolean canProceed() {
		// A second close request returns true at once instead of restarting the exit animations.
		if (dismissing) return true;
		dismissing = true;

		final Animation animSlideDown = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
		animSlideDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Dismissal is deferred until the slide-down ends so the exit animation can be
				// seen.
				dismiss();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
		binding.topView.startAnimation(fadeOutAnimation);
		binding.bottomView.startAnimation(animSlideDown);
		return true;
	}

	//region View Actions
	private void onCloseClicked(View v) {
		closeWithAnimation();
	}
	private void onDetailsClicked(View v) {
		onDetailsAction();
	}

	//endregion
	//region Lifecycle

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.binding = null;
	}

	//endregion
}
