/*
 * Caches the price, buy-now, offers and already-purchased views of a product screen, plus one view
 * taken from a separate repurchase layout. It keeps no data and only resolves views at
 * construction.
 */
package app.cart.holders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvador.app.R;

public class ProductPriceHolder {
    public View seeOffers;
    public TextView finalPrice;
    public TextView buyNowText;
    public RelativeLayout mrpLayout;
    public TextView mrpPrice;
    public TextView discountOffer;
    public TextView savedAmount;
    public ProgressBar buyNowProgress;
    public View alreadyPurchasedLayout;
    public View priceRelativeLayout;
    public View progressViewGroup;
    public View repurchaseAlreadyPurchasedLayout;


    public ProductPriceHolder(View view, View repurchaseLayout) {
        bindViews(view, repurchaseLayout);
    }

    public final void bindViews(View v, View repurchaseLayout) {
        finalPrice = v.findViewById(R.id.final_price);
        buyNowText = v.findViewById(R.id.buy_now_tv);
        buyNowProgress = v.findViewById(R.id.buy_now_pb);
        seeOffers = v.findViewById(R.id.see_offers);
        alreadyPurchasedLayout = v.findViewById(R.id.lay_already_purchased);
        progressViewGroup = v.findViewById(R.id.progress_view_group);
        savedAmount = v.findViewById(R.id.saved_amount);
        priceRelativeLayout = v.findViewById(R.id.price_relative_layout);
        mrpLayout = v.findViewById(R.id.mrp_lyt);
        mrpPrice = v.findViewById(R.id.mrp_price);
        discountOffer = v.findViewById(R.id.discount_offer);

        // The repurchase view is looked up only when the layout contains layout_repurchase_button.
        // Otherwise repurchaseAlreadyPurchasedLayout stays null, so callers must check it before
        // use; repurchaseLayout itself must not be null.
        if (repurchaseLayout.findViewById(R.id.layout_repurchase_button) != null) {
            repurchaseAlreadyPurchasedLayout = repurchaseLayout.findViewById(R.id.layout_repurchase_button).findViewById(R.id.lay_already_purchased);
        }
    }

}
