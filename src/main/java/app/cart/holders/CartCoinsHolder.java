/*
 * Renders the cart row for spending coins: a tinted checkbox, a coin icon and a label with the
 * coin amount in bold. bindCoins sets the checkbox from the coin pair and reports only user-driven
 * toggles to the cart listener. When the applied coin amount is zero, it greys out the row and
 * locks the checkbox; otherwise it shows the usable amount and unlocks the checkbox. Locking works
 * through a touch listener that swallows touches on the checkbox.
 */
package app.cart.holders;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.CompoundButton;

import app.base.ItemViewHolder;
import app.binding.UseCoinsCartBinding;
import app.storeutils.StoreUtils;

import com.torvador.app.R;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.pojo.Pair;

public class CartCoinsHolder extends ItemViewHolder {

    public UseCoinsCartBinding binding;

    public CartActivity.CartListener callback;

    public CartCoinsHolder(UseCoinsCartBinding binding, CartActivity.CartListener callback) {
        super(binding.getRoot());

        this.binding = binding;
        binding.getRoot().setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.navigationDrawerBgColor));

        this.callback = callback;
    }

    /**
     * coinsPair.first is the checked state and coinsPair.second.first is the amount shown; a
     * non-null appliedCoinsPair supplies the amount instead. For example, an appliedCoinsPair
     * whose second.first is 0f disables the row even when coinsPair.first is true.
     */
    public void bindCoins(Pair<Boolean, Pair<Float, Float>> coinsPair, Pair<Boolean, Pair<Float, Float>> appliedCoinsPair) {

        StoreUtils.tintCheckBox(binding.checkBox, binding.getRoot().getContext().getResources().getColor(R.color.payment_grey), binding.getRoot().getContext().getResources().getColor(R.color.coupon_green));

        binding.checkBox.setChecked(coinsPair.first);

        // Each bind installs a fresh listener in place of the previous one, so a recycled row
        // reports only through the current callback.
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out programmatic changes such as the setChecked(false) below,
                // so only a real tap reaches onCoinsToggled.
                if (buttonView.isPressed()) {
                    binding.checkBox.setChecked(isChecked);
                    callback.onCoinsToggled(isChecked);
                }
            }
        });

        if (appliedCoinsPair != null && appliedCoinsPair.second.first == 0f) {

            binding.coinsIcon.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ic_coin_disable));
            binding.usableCoinsCount.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.payment_grey));

            binding.checkBox.setChecked(false);

            setTouchConsumed(true);

        } else {

            String useCoins;

            if (appliedCoinsPair != null) {
                useCoins = binding.getRoot().getContext().getString(R.string.use_coins, StoreUtils.formatAmount(appliedCoinsPair.second.first));
            } else {
                useCoins = binding.getRoot().getContext().getString(R.string.use_coins, StoreUtils.formatAmount(coinsPair.second.first));
            }

            SpannableStringBuilder builder = new SpannableStringBuilder(useCoins);

            // The bold span starts at the length of use_coins_text, so it covers everything after
            // that prefix up to the end, which is the formatted amount.
            builder.setSpan(new StyleSpan(Typeface.BOLD), binding.getRoot().getContext().getString(R.string.use_coins_text).length(), useCoins.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.usableCoinsCount.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.store_black));
            binding.usableCoinsCount.setText(builder);
            binding.coinsIcon.setBackground(binding.getRoot().getContext().getResources().getDrawable(R.drawable.ic_coin));
            setTouchConsumed(false);
        }
    }

    // When consumed, touches on the checkbox are swallowed so it cannot be toggled
    public final void setTouchConsumed(boolean consumed) {
        binding.checkBox.setOnTouchListener((view, motionEvent) -> consumed);
    }
}
