/*
 * Shows a cart as one RecyclerView list of mixed rows: products, a coupon row, a price summary, a
 * delivery address, unpurchasable items and a coins row. getItemViewType maps each item's runtime
 * class to a view-type number, onCreateViewHolder builds the matching holder, and onBindViewHolder
 * casts it back and feeds it the shared cart state. That state is the coupon response, the coupon
 * list and the discount and tax ranges. Only setItems and clearCoupon redraw the list, so changes
 * made through the other setters appear only after one of those or another notify call.
 */
package app.cart.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.address.AddressHolder;
import app.address.AddressPair;
import app.address.AddressSlot;
import app.address.AddressSlotExtra;
import app.base.ItemViewHolder;
import app.binding.CartCouponBinding;
import app.binding.CartProductSingleItemBinding;
import app.binding.PriceDetailsBinding;
import app.binding.UnpurchasableDataItemBinding;
import app.binding.UseCoinsCartBinding;
import app.cart.holders.CartCoinsHolder;
import app.cart.holders.CartCouponHolder;
import app.cart.holders.CartItemViewHolder;
import app.cart.holders.CartProductHolder;
import app.cart.holders.CartSummaryHolder;
import app.faq.AddressViewHolder;
import app.model4.AddressRequestBase;
import app.storeutils.StoreUtils;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.nativestore.CartActivity;
import com.torvador.modules.nativestore.model.CouponData;
import com.torvador.modules.nativestore.pojo.CartCouponResponse;
import com.torvador.modules.nativestore.pojo.Pair;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * The list mixes row kinds, and each element's class decides its row type, so the order here
     * is the order on screen.
     */
    public List<AddressRequestBase> items;
    public CartCouponResponse cartCouponResponse;
    public ArrayList<CouponData> coupons;
    public Pair<Boolean, Pair<Float, Float>> discountRange;
    public Pair<Boolean, Pair<Float, Float>> taxRange;
    /**
     * Becomes true only when a non-null coupon response arrives, and decides whether the coupon
     * row shows the applied coupon or the list of available ones.
     */
    public boolean couponApplied = false;
    public LayoutInflater inflater;
    public CartActivity.CartListener listener;

    public CartAdapter(BaseActivity context, CartActivity.CartListener listener) {
        inflater = Utils.getLayoutInflater(context);
        this.listener = listener;
    }

    /**
     * A null response is ignored instead of clearing the coupon; clearing is left to clearCoupon.
     * No rows are redrawn here.
     */
    public void setCouponResponse(CartCouponResponse cartCouponResponse) {
        if (cartCouponResponse != null) {
            this.couponApplied = true;
            this.cartCouponResponse = cartCouponResponse;
        }
    }

    /**
     * Returns an empty string when no coupon response is held.
     */
    public String getCouponCode() {
        if (cartCouponResponse != null) {
            return cartCouponResponse.getCouponCode();
        }

        return "";
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These numbers match the ones getItemViewType returns, so each row type gets its own
        // layout and holder.
        switch (viewType) {

            case 1:
                return new CartProductHolder(CartProductSingleItemBinding.inflate(inflater, parent, false), listener);


            case 2:
                return new CartCouponHolder(CartCouponBinding.inflate(inflater, parent, false), listener);


            case 3:
                return new CartSummaryHolder(PriceDetailsBinding.inflate(inflater, parent, false));


            case 4:
                return new AddressViewHolder(inflater.inflate(R.layout.store_cart_delivery_view, parent, false), listener);


            case 5:
                return new CartItemViewHolder(UnpurchasableDataItemBinding.inflate(inflater, parent, false), listener);


            case 6:
                return new CartCoinsHolder(UseCoinsCartBinding.inflate(inflater, parent, false), listener);


        }
        // getItemViewType returns only 1 to 6, so this line is reached only if those two switches
        // fall out of step.
        return null;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // The type is worked out again from the position, so each cast below matches the holder
        // that was created for that type; rows of type 5 get no bind call here.
        switch (getItemViewType(position)){
            case 4:
                ((AddressViewHolder)holder).bind(StoreUtils.containsFlaggedItem(items), items.get(position));
                break;

            case 1:
                CartProductHolder cartProductHolder = (CartProductHolder)holder;
                // A product row is bound with its own item and the shared coupon response and
                // discount range, and it is also given its position.
                cartProductHolder.bindProduct(items.get(position), cartCouponResponse, discountRange);
                cartProductHolder.setPosition(position);
                break;

            case 3:

                ((CartSummaryHolder)holder).bindSummary(items, cartCouponResponse, discountRange);
                break;

            case 2:
                // Shows the applied coupon when one is held; otherwise it shows the list set
                // through setCoupons, which may be null.
                if (couponApplied)
                    ((CartCouponHolder)holder).bindAppliedCoupon(cartCouponResponse);
                else
                    ((CartCouponHolder)holder).bindAvailableCoupons(getCoupons());

                break;
            case 6:
                ((CartCoinsHolder)holder).bindCoins(discountRange,getTaxRange());
                break;
        }

    }


    /**
     * Drops the coupon state and the tax range, then redraws every row so that products, the
     * summary and the coins row stop showing the discount.
     */
    public void clearCoupon() {
        couponApplied = false;
        cartCouponResponse = null;
        setTaxRange(null);
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setItems(List<AddressRequestBase> items){
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The first class that matches wins, so the order of these checks matters if one class
        // extends another; for example, an AddressSlot item gives 3, the summary row, and an item
        // matching none of the classes falls through to 1, a product row.
        if (items.get(position) instanceof AddressSlot)
            return 3;
        else if (items.get(position) instanceof CouponData)
            return 2;
        else if (items.get(position) instanceof AddressPair)
            return 4;
        else if (items.get(position) instanceof AddressSlotExtra)
            return 5;
        else if (items.get(position) instanceof AddressHolder)
            return 6;
        return 1;
    }


    public List<AddressRequestBase> getItems() {
        return items;
    }

    public ArrayList<CouponData> getCoupons() {
        return coupons;
    }

    public Pair<Boolean, Pair<Float, Float>> getDiscountRange() {
        return discountRange;
    }

    public Pair<Boolean, Pair<Float, Float>> getTaxRange() {
        return taxRange;
    }

    public void setCoupons(ArrayList<CouponData> coupons) {
        this.coupons = coupons;
    }

    public void setDiscountRange(Pair<Boolean, Pair<Float, Float>> discountRange) {
        this.discountRange = discountRange;
    }

    public void setTaxRange(Pair<Boolean, Pair<Float, Float>> taxRange) {
        this.taxRange = taxRange;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no position is ever looked up in it.
        return items == null ? 0 : items.size();
    }
}
