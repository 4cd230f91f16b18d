/*
 * Shows a popup for an expired package: a top area that fades in and a bottom card that grows
 * open, filled from the fragment arguments. The view-details button posts to the main handler,
 * which builds a ProductDetailActivity intent from the package ids and popupType, starts it and
 * dismisses. The close button and a tap on the top area both go through dismissWithAnimation to
 * canProceed, which debounces taps, plays slide-out and fade-out animations and dismisses when the
 * slide ends. dismiss pops the activity's back stack before closing the dialog, and binding is
 * cleared in onDestroyView.
 */
package com.torvador.modules.storefront.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import androidx.annotation.LayoutRes;

import app.base.BaseDialogFragment;
import app.binding.PurchaseCardBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.ProductDetailActivity;
import com.torvador.utils.ImageLoader;
import com.torvador.utils.Utils;

import java.util.Objects;

public class ExpiredPopupFragment extends BaseDialogFragment {

    /**
     * Read from the arguments in onViewInflated; a key absent from the bundle leaves null, or 0
     * for popupType, which openProductDetail maps to no category.
     */
    public String expireTitle, popupThumb, packageTitle, contentType, packageId, parentPackageId;
    public int popupType;
    /**
     * Together these form the tap debounce in canProceed: a tap is acted on only when at least
     * clickDebounceMs has passed on SystemClock.elapsedRealtime since lastClickTime.
     */
    public Long clickDebounceMs = 1000L;
    public Long lastClickTime = 0L;
    public PurchaseCardBinding binding;

    private void onViewDetailsClick(View view) {
        openProductDetail();
    }

    private void onCloseClick(View view) {
        dismissWithAnimation();
    }

    private void onDismissClick(View view) {
        dismissWithAnimation();
    }

    private void onPurchaseClick(View view) {
        onPurchaseClicked();
    }

    @Override
    public int getStyleRes() {
        return 0;
    }

    @LayoutRes
    @Override
    public int getLayoutRes() {
        return R.layout.expire_popup_fragment;
    }


    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = PurchaseCardBinding.bind(view);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            expireTitle = bundle.getString("expire_title");
            popupType = bundle.getInt("type");
            popupThumb = bundle.getString("popup_thumb");
            packageTitle = bundle.getString("package_title");
            contentType = bundle.getString("content_type");
            packageId = bundle.getString("package_id");
            parentPackageId = bundle.getString("parent_package_id");

        }


        if (!TextUtils.isEmpty(expireTitle)) {
            binding.expiryText.setVisibility(View.VISIBLE);
            binding.expiryText.setText(expireTitle);
        }

        if (!TextUtils.isEmpty(popupThumb)) {
            binding.iconView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(popupThumb,binding.iconView,2);

        } else {

            // Without a thumbnail URL the bundled expired graphic fills the icon instead.
            binding.iconView.setVisibility(View.VISIBLE);
            binding.iconView.setImageResource(R.drawable.ic_expired_graphic);
        }

        if (!TextUtils.isEmpty(packageTitle)) {
            binding.packageTitle.setVisibility(View.VISIBLE);
            binding.packageTitle.setText(packageTitle);
            // A package title takes the place of the generic message text.
            binding.messageText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contentType)) {
            binding.contentType.setVisibility(View.VISIBLE);
            // The content type line takes the place of the expiry text, so when both are set only
            // the content type is shown.
            binding.expiryText.setVisibility(View.GONE);
            binding.contentType.setText(contentType);
        }

        // Grows the bottom card from 0 to 414dp.
        final Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                binding.bottomView.setVisibility(View.VISIBLE);
                // Height in pixels is density × 414 × progress; at density 2.0 and progress 0.5
                // this is 828 × 0.5 = 414 px, reaching 828 px at the end.
                binding.bottomView.getLayoutParams().height = (int) (getResources().getDisplayMetrics().density * 414 * interpolatedTime);
                binding.bottomView.requestLayout();

            }

            // Returning true tells the animation framework that bounds change on every frame,
            // since the height is rewritten while it runs.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        a.setDuration(300);
        binding.bottomView.startAnimation(a);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        // The top area fades from transparent to opaque over the same 300 ms in which the card
        // grows.
        binding.topView.setAnimation(alphaAnimation);


        // Only buyButton opens the product page; the close button and the top area both end in the
        // animated dismissal.
        binding.buyButton.setOnClickListener(v -> onViewDetailsClick(v));
        binding.closeButton.setOnClickListener(v -> onCloseClick(v));
        binding.topView.setOnClickListener(v -> onDismissClick(v));
        binding.bottomView.setOnClickListener(v -> onPurchaseClick(v));
    }

    @Override
    public void dismiss() {
        // Pops the host activity's back stack, then closes the dialog; the slide-out end and
        // openProductDetail both close through here.
        getBaseActivity().getSupportFragmentManager().popBackStack();
        super.dismiss();
    }

    // Debounced close: slides the card out and dismisses once the animation ends.
    @Override
    public boolean canProceed() {

        // Example: a first tap at elapsedRealtime 50000 ms with lastClickTime 0 passes and stores
        // 50000; a second tap at 50400 ms gives 400 < 1000 and returns at once without starting
        // another animation. Both branches return true.
        if (SystemClock.elapsedRealtime() - lastClickTime >= clickDebounceMs) {
            lastClickTime = SystemClock.elapsedRealtime();
        } else {
            return true;
        }

        final Animation myAnim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.slide_out_down);
        Animation myanim2 = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.fadeout);
        myAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the slide-out on the bottom card has a listener, so dismissal follows its
                // end, not the fade on the top area.
                dismiss();
                MainApp.getInstance().getEventBus().post("app_bar_elevation", true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        binding.topView.startAnimation(myanim2);
        binding.bottomView.startAnimation(myAnim);


        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }


    public void onPurchaseClicked() {

    }

    public void openProductDetail() {

        // Posting runs the body later on the main thread, after the click handler has returned.
        MainApp.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getBaseActivity(), ProductDetailActivity.class);
                // An empty or "0" parent id selects the package's own id, otherwise the parent's;
                // e.g. parent "0" and package "57" put 57. The chosen string must parse as an int,
                // or Integer.parseInt throws NumberFormatException.
                if (TextUtils.isEmpty(parentPackageId) || Objects.equals(parentPackageId, "0")) {
                    intent.putExtra("INTENT_PACKAGE_ID", Integer.parseInt(packageId));
                } else {
                    intent.putExtra("INTENT_PACKAGE_ID", Integer.parseInt(parentPackageId));
                }


                // popupType 1 to 4 maps to TEST_SERIES, VIDEOS, EBOOKS or ONLINE_LIVE_CLASSES; any
                // other value adds no "cat" extra.
                switch (popupType){
                    case 1:{
                        intent.putExtra("cat", "TEST_SERIES");
                        break;
                    }
                    case 2:{
                        intent.putExtra("cat", "VIDEOS");
                        break;
                    }

                    case 3 :
                    {
                        intent.putExtra("cat", "EBOOKS");
                        break;
                    }

                    case 4 :{
                        intent.putExtra("cat", "ONLINE_LIVE_CLASSES");
                        break;
                    }
                }


                MainApp.getInstance().getEventBus().post("app_bar_elevation", true);


                Utils.startActivity(getBaseActivity(), intent, R.string.AC_None);
                // Closes without the slide-out animation, right after the activity is started.
                dismiss();


            }
        });


    }


    public void dismissWithAnimation() {

        // The boolean result is ignored; canProceed handles both the debounce and the animated
        // dismissal.
        canProceed();

    }

}
