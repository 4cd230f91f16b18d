/*
 * Shows the cart's coupon row in one of two states: an applied coupon with its code and discount,
 * or a count of available offers with an apply prompt. Tapping the coupon container asks the cart
 * listener to open coupons, and tapping the remove control asks it to refresh the cart. Both calls
 * are skipped when no listener was given.
 */
package app.cart.holders;

import android.view.View;

import app.base.ItemViewHolder;
import app.binding.CartCouponBinding;
import app.storeutils.StoreUtils;

import com.torvador.app.R;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;

import java.util.List;

public class CartCouponHolder extends ItemViewHolder {
    public CartCouponBinding binding;
    public CartActivity.CartListener callback;

    public CartCouponHolder(CartCouponBinding binding, CartActivity.CartListener callback) {
        super(binding.getRoot());

        this.binding = binding;
        binding.getRoot().setTag(this);
        binding.getRoot().setClickable(true);
        this.callback = callback;
        binding.couponContainer.setOnClickListener(this::onApplyClick);
        binding.removeCoupon.setOnClickListener(this::onRemoveClick);

    }

    public void onApplyCoupon() {
        if (callback != null) callback.onCouponClick();
    }

    public void onRemoveCoupon() {
        // Removing a coupon is handled as a full cart refresh rather than through a dedicated
        // remove callback.
        if (callback != null) callback.onCartRefresh();
    }

    public void bindAppliedCoupon(CartCouponResponse couponResponse) {
        // The root stops being clickable while a coupon is applied; bindAvailableCoupons makes it
        // clickable again.
        binding.getRoot().setClickable(false);
        binding.offerIcon.setImageResource(R.drawable.ic_coupon_applied);
        binding.offerNumber.setText(couponResponse.getCouponCode());
        binding.applyCoupon.setText(R.string.coupon_applied);

        float couponDiscount = couponResponse.getData().getDiscount();
        binding.couponDiscount.setText(StoreUtils.buildPriceText(2222, String.valueOf(couponDiscount)));
        binding.couponGroup.setVisibility(View.VISIBLE);
        binding.expandIcon.setVisibility(View.GONE);
    }

    public void bindAvailableCoupons(List<CouponData> couponData) {
        binding.getRoot().setClickable(true);
        if (couponData != null) {
            int size = couponData.size();

            // Exactly one offer uses the singular string with the int count; any other size,
            // including zero, uses the plural string with the count as text. A null list leaves
            // the previous offer text in place.
            binding.offerNumber.setText(size == 1 ? binding.getRoot().getContext().getString(R.string.offer_available, size) : binding.getRoot().getContext().getString(R.string.offers_available, size + ""));
        }
        binding.offerIcon.setImageResource(R.drawable.ic_cat_offer_yellow);
        binding.applyCoupon.setText(R.string.apply_coupon);
        binding.couponGroup.setVisibility(View.GONE);
        binding.expandIcon.setVisibility(View.VISIBLE);
    }

    private void onApplyClick(View view) {
        onApplyCoupon();
    }

    private void onRemoveClick(View view) {
        onRemoveCoupon();
    }

}
