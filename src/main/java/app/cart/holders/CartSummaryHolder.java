/*
 * Computes and displays the cart's price summary from the items, coupon response and coins pair
 * that bindSummary stores before it calls recalculateTotals. The subtotal and product discount
 * come from the purchasable items. When a coupon with data is present, the payable amount and the
 * coins used come from that data; otherwise coins are converted and subtracted locally. The final
 * payable value is tracked as an event and shown. animateBackground fades the row from a highlight
 * back to the normal background.
 */
package app.cart.holders;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import app.base.ItemViewHolder;
import app.binding.PriceDetailsBinding;
import app.model4.AddressRequestBase;
import app.storeutils.StoreUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.CartProductData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;

import java.util.List;

public class CartSummaryHolder extends ItemViewHolder {

    /**
     * first says whether coins are in use; second.first is the coin count, and second.second is
     * the divisor that turns coins into a price.
     */
    public Pair<Boolean, Pair<Float, Float>> coins;
    public CartCouponResponse coupon;
    public List<AddressRequestBase> items;
    public PriceDetailsBinding binding;

    public CartSummaryHolder(PriceDetailsBinding binding) {
        super(binding.getRoot());

        this.binding = binding;
        binding.getRoot().setTag(this);
    }

    /**
     * Reads the fields set by bindSummary, so items must be non-null when this runs. Example with
     * no coupon or coins: items listed at 500 and 300 and selling at 400 and 300 give a subtotal
     * of 800, a discount of 100 and a payable of 700.
     */
    public final void recalculateTotals() {

        int subtotal = 0;
        int discount = 0;

        float payable;

        for (AddressRequestBase base : items) {
            if (base instanceof CartProductData) {
                CartProductData data = (CartProductData) base;

                // Non-purchasable items add nothing to the subtotal or the discount.
                if (data.isPurchasable()) {
                    subtotal += data.getMaximumRetailPrice();
                    discount += data.getMaximumRetailPrice() - data.getSellingPrice();
                }
            }
        }

        binding.subtotalAmount.setText(StoreUtils.buildPriceText(1111, StoreUtils.intToString(subtotal)));

        if (discount > 0) {
            binding.discountGroup.setVisibility(View.VISIBLE);
            payable = subtotal - discount;
            binding.discountAmount.setText(StoreUtils.buildPriceText(2222, StoreUtils.intToString(discount)));
        } else {
            payable = subtotal;
            binding.discountGroup.setVisibility(View.GONE);
        }

        if (coupon != null && coupon.getData() != null) {
            binding.couponGroup.setVisibility(View.VISIBLE);
            binding.couponHeader.setText(itemView.getContext().getString(R.string.coupon, coupon.getCouponCode()));

            float discountValue = coupon.getData().getDiscount();

            if (discountValue % 1 == 0) {
                binding.couponDiscount.setText(StoreUtils.buildPriceText(2222, String.valueOf((int) discountValue)));
            } else {
                String amount = StoreUtils.formatAmount(discountValue);
                binding.couponDiscount.setText(StoreUtils.buildPriceText(2222, amount));
            }

            // Once a coupon applies, the payable price from the coupon data replaces the local
            // subtotal minus discount.
            payable = coupon.getData().getPayablePrice();

            if (coins != null) {

                float coinsToBeUsed = coupon.getData().getTotalUsedCoins();
                float coinsPrice;

                // With coins on, the coin line shows getTotalUsedCoins divided by
                // getPerRupeeCoins, so 200 coins at 10 per rupee show 20. Payable stays as the
                // coupon data gives it.
                if (coins.first) {

                    if (coinsToBeUsed == 0) {
                        binding.coinsGroup.setVisibility(View.GONE);
                    } else {
                        binding.coinsGroup.setVisibility(View.VISIBLE);
                        coinsPrice = coinsToBeUsed / coupon.getData().getPerRupeeCoins();
                        binding.coinsHeader.setText(itemView.getResources().getString(R.string.used_coins, StoreUtils.formatAmount(coupon.getData().getTotalUsedCoins())));
                        binding.coinsDiscount.setText(StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(coinsPrice)));

                    }

                } else {
                    binding.coinsGroup.setVisibility(View.GONE);

                    // With coins off but used coins still reported in the coupon data, their price
                    // is added back. For example, a payable of 380 with 200 coins at 10 per rupee
                    // becomes 400.
                    if (coinsToBeUsed > 0) {
                        coinsPrice = coinsToBeUsed / coupon.getData().getPerRupeeCoins();
                        payable = payable + coinsPrice;
                    }
                }

            } else {
                binding.coinsGroup.setVisibility(View.GONE);
            }

        } else {
            binding.couponGroup.setVisibility(View.GONE);

            if (coins != null) {
                if (coins.first) {
                    // Without a coupon, coins are converted with coins.second.second and
                    // subtracted here. For example, a payable of 700 with 150 coins at 10 becomes
                    // 685.
                    if (coins.second.first > 0) {
                        binding.coinsGroup.setVisibility(View.VISIBLE);
                        float useCoins = coins.second.first;
                        float coinsPrice = useCoins / coins.second.second;
                        binding.coinsHeader.setText(itemView.getResources().getString(R.string.used_coins, StoreUtils.formatAmount(useCoins)));
                        binding.coinsDiscount.setText(StoreUtils.buildPriceText(2222, StoreUtils.formatAmount(coinsPrice)));
                        payable = payable - coinsPrice;
                    } else
                        binding.coinsGroup.setVisibility(View.GONE);
                } else {
                    binding.coinsGroup.setVisibility(View.GONE);
                }

            } else {
                binding.coinsGroup.setVisibility(View.GONE);
            }

        }

        // The event carries the raw float, before display formatting.
        MainApp.getInstance().getAppHelper().trackValue("cart_price_calculated", payable);

        String amount = StoreUtils.formatAmount(payable);
        binding.amountPayableAmount.setText(StoreUtils.buildPriceText(1111, amount));
    }

    public void bindSummary(List<AddressRequestBase> items, CartCouponResponse coupon, Pair<Boolean, Pair<Float, Float>> coins) {
        this.items = items;
        this.coupon = coupon;
        this.coins = coins;

        recalculateTotals();
    }

    public void animateBackground() {
        int fromColor = Color.parseColor("#50f57f18");
        int toColor = itemView.getResources().getColor(R.color.navigationDrawerBgColor);
        // ArgbEvaluator blends the two colors over 2000 ms, and each frame writes the blended
        // value as the row background.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                itemView.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }
}
