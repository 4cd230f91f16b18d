/*
 * Caches the views of a price breakdown layout so callers can fill them without repeated lookups;
 * it extends nothing and keeps no data. Each optional line (discount, coupon and coins) has a
 * Group next to its text views, so the whole line can be shown or hidden in one call.
 */
package app.cart.holders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.torvador.app.R;

public class PriceDetailsHolder {

    public TextView priceDetails;
    public TextView subtotal;
    public TextView discount;
    public TextView discountAmount;

    public Group discountGroup;

    public TextView couponHeader;
    public TextView couponDiscount;
    public Group couponGroup;

    public TextView coinsHeader;
    public TextView coinsDiscount;
    public Group coinsGroup;

    public TextView amountPayable;

    public PriceDetailsHolder(View view) {

        priceDetails = (TextView) view.findViewById(R.id.price_details);
        subtotal = (TextView) view.findViewById(R.id.subtotal_amount);
        // subtotal is bound to subtotal_amount, while discount holds the discount label and
        // discountAmount holds the amount.
        discountAmount = (TextView) view.findViewById(R.id.discount_amount);
        amountPayable = (TextView) view.findViewById(R.id.amount_payable_amount);

        discount = (TextView) view.findViewById(R.id.discount);
        discountGroup = (Group) view.findViewById(R.id.discount_group);

        couponHeader = (TextView) view.findViewById(R.id.coupon_header);
        couponDiscount = (TextView) view.findViewById(R.id.coupon_discount);
        couponGroup = (Group) view.findViewById(R.id.coupon_group);

        coinsGroup = (Group) view.findViewById(R.id.coins_group);
        coinsHeader = (TextView) view.findViewById(R.id.coins_header);
        coinsDiscount = (TextView) view.findViewById(R.id.coins_discount);

    }
}
