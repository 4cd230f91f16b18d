/*
 * Binds one product row of the cart: thumbnail, title, selling price, and a struck-through maximum
 * retail price when that price is higher. It also shows a reason banner for items that cannot be
 * bought and the part of the coupon discount that falls on this product. Taps on the delete icon
 * and on the row body go to the cart listener along with the row's adapter position. bindProduct
 * expects a CartProductData and reads the coupon and coins state the cart passes in.
 */
package app.cart.holders;

import android.graphics.Paint;
import android.view.View;

import app.base.ItemViewHolder;
import app.binding.CartProductSingleItemBinding;
import app.model4.AddressRequestBase;
import app.storeutils.PriceFormats;
import app.storeutils.StoreUtils;

import com.torvador.app.R;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.utils.ImageUrlUtils;

public class CartProductHolder extends ItemViewHolder {

    public CartProductSingleItemBinding binding;
    public CartActivity.CartListener callback;

    public CartProductHolder(CartProductSingleItemBinding binding, CartActivity.CartListener callback) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setTag(this);
        binding.getRoot().setClickable(true);
        this.callback = callback;
        // The delete icon leads, through onApplyClick and onItemClicked, to onItemRemove. The row
        // body leads, through onRemoveClick and onRemoveClicked, to onItemClick.
        binding.deleteIcon.setOnClickListener(this::onApplyClick);
        binding.productRoot.setOnClickListener(this::onRemoveClick);
    }

    /**
     * Does nothing without a listener; getAdapterPosition gives the row's position at the moment
     * of the click.
     */
    public void onItemClicked() {
        if (callback != null) {
            callback.onItemRemove(getAdapterPosition());
        }
    }

    public void bindProduct(AddressRequestBase base, CartCouponResponse couponResponse, Pair<Boolean, Pair<Float, Float>> couponsPair) {

        // The cast throws if any other AddressRequestBase subtype is passed here.
        CartProductData data = (CartProductData) base;

        if (!data.isPurchasable()) {
            binding.reasonLayout.setVisibility(View.VISIBLE);
            binding.reasonText.setText(data.getReason());
            // Only the exact reason text Already Purchased gets the purchased icon in green; any
            // other reason is shown in red with an error icon. getReason is dereferenced, so a
            // non-purchasable item must carry a reason.
            if (data.getReason().equals("Already Purchased")) {
                binding.reasonIcon.setImageDrawable((binding.getRoot().getContext().getResources().getDrawable(R.drawable.ic_already_purchased)));
                binding.reasonText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.coupon_green));
            } else {
                binding.reasonIcon.setImageDrawable((binding.getRoot().getContext().getResources().getDrawable(R.drawable.ic_info_error)));
                binding.reasonText.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.adda_red));
            }
        } else {
            binding.reasonLayout.setVisibility(View.GONE);
        }

        binding.deleteIcon.setVisibility(View.VISIBLE);

        ImageUrlUtils.loadImage(data.getImageUrl(), binding.productThumb, 6);
        binding.productTitle.setText(data.getTitle());
        binding.productPrice.setText(StoreUtils.buildPriceText(1111, StoreUtils.intToString(data.getMaximumRetailPrice())));
        binding.discountedPrice.setText(StoreUtils.buildPriceText(1111, StoreUtils.intToString(data.getSellingPrice())));

        binding.discountPercentage.setVisibility(View.GONE);

        // For example, a maximum retail price of 500 with a selling price of 400 shows both
        // figures, with 500 struck through. Equal prices hide the maximum retail price line.
        if (data.getMaximumRetailPrice() > data.getSellingPrice()) {
            binding.productPrice.setVisibility(View.VISIBLE);
            binding.productPrice.setPaintFlags(binding.productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else
            binding.productPrice.setVisibility(View.GONE);

        if (couponResponse != null) {
            if (couponResponse.getData() != null) {
                binding.couponAppliedLayout.setVisibility(View.VISIBLE);
                float productDiscount;

                // With no coins pair, the product's discount share is computed as if coins are not
                // in use.
                if (couponsPair != null) {
                    productDiscount = StoreUtils.getProductDiscount(couponResponse.getData().getCartPackagePriceMap(), data, couponsPair.first);
                } else {
                    productDiscount = StoreUtils.getProductDiscount(couponResponse.getData().getCartPackagePriceMap(), data, false);
                }


                // A zero share hides the coupon line, so items the coupon does not touch show no
                // coupon text.
                if (productDiscount == 0) {
                    binding.couponApplied.setVisibility(View.GONE);
                } else {
                    binding.couponApplied.setVisibility(View.VISIBLE);
                    binding.couponApplied.setText(itemView.getContext().getString(R.string.coupon_applied_amount, productDiscount % 1 == 0 ? String.valueOf((int) productDiscount) : PriceFormats.decimalFormat.format(productDiscount)));
                    binding.couponApplied.setText(binding.getRoot().getContext().getString(R.string.coupon_applied_amount, StoreUtils.formatAmount(productDiscount)));
                }
            }
        } else {
            binding.couponAppliedLayout.setVisibility(View.GONE);
        }
    }

    public void onRemoveClicked() {
        callback.onItemClick(getAdapterPosition());
    }

    private void onApplyClick(View view) {
        onItemClicked();
    }

    private void onRemoveClick(View view) {
        onRemoveClicked();
    }

}
