/*
 * Holds typed references to the views of a cart price-details layout: labels and amounts for
 * subtotal, discount, coupon, coins and amount payable, the constraint Groups that belong to the
 * three discount rows, a heading, and a plain view named view2. inflate builds the layout
 * unattached and adds it to the parent only on request. bind resolves all fifteen children by id
 * and throws, naming the first one it cannot find. The object itself only stores the references
 * and does not set any text or visibility.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class PriceDetailsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CPTextView amountPayable;

    @NonNull
    public final CPTextView amountPayableAmount;

    @NonNull
    public final CPTextView coinsDiscount;

    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once; this
     * one and couponGroup and discountGroup each belong to one discount row.
     */
    @NonNull
    public final Group coinsGroup;

    @NonNull
    public final CPTextView coinsHeader;

    @NonNull
    public final CPTextView couponDiscount;

    @NonNull
    public final Group couponGroup;

    @NonNull
    public final CPTextView couponHeader;

    @NonNull
    public final CPTextView discount;

    @NonNull
    public final CPTextView discountAmount;

    @NonNull
    public final Group discountGroup;

    @NonNull
    public final CPTextView priceDetails;

    @NonNull
    public final CPTextView subtotal;

    @NonNull
    public final CPTextView subtotalAmount;

    /**
     * Kept as a plain View, since bind does no cast for it.
     */
    @NonNull
    public final View view2;

    public PriceDetailsBinding(@NonNull ConstraintLayout root,
            @NonNull CPTextView amountPayable, @NonNull CPTextView amountPayableAmount,
            @NonNull CPTextView coinsDiscount, @NonNull Group coinsGroup,
            @NonNull CPTextView coinsHeader, @NonNull CPTextView couponDiscount,
            @NonNull Group couponGroup, @NonNull CPTextView couponHeader,
            @NonNull CPTextView discount, @NonNull CPTextView discountAmount,
            @NonNull Group discountGroup, @NonNull CPTextView priceDetails,
            @NonNull CPTextView subtotal, @NonNull CPTextView subtotalAmount, @NonNull View view2) {
        this.root = root;
        this.amountPayable = amountPayable;
        this.amountPayableAmount = amountPayableAmount;
        this.coinsDiscount = coinsDiscount;
        this.coinsGroup = coinsGroup;
        this.coinsHeader = coinsHeader;
        this.couponDiscount = couponDiscount;
        this.couponGroup = couponGroup;
        this.couponHeader = couponHeader;
        this.discount = discount;
        this.discountAmount = discountAmount;
        this.discountGroup = discountGroup;
        this.priceDetails = priceDetails;
        this.subtotal = subtotal;
        this.subtotalAmount = subtotalAmount;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PriceDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is handled below so the returned
        // binding's root is the inflated view.
        View root = inflater.inflate(R.layout.store_cart_price_details, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceDetailsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported.
        int id;
        // A break jumps past the return with id set to the failing lookup, which the exception
        // below turns into a readable name.
        missingId: {
            id = R.id.amount_payable;
            CPTextView amountPayable = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountPayable == null) {
                break missingId;
            }

            id = R.id.amount_payable_amount;
            CPTextView amountPayableAmount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (amountPayableAmount == null) {
                break missingId;
            }

            id = R.id.coins_discount;
            CPTextView coinsDiscount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coinsDiscount == null) {
                break missingId;
            }

            id = R.id.coins_group;
            // Group is a helper with an id in the layout, so it is found like any child; the cast
            // fails if the id belongs to another type.
            Group coinsGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coinsGroup == null) {
                break missingId;
            }

            id = R.id.coins_header;
            CPTextView coinsHeader = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coinsHeader == null) {
                break missingId;
            }

            id = R.id.coupon_discount;
            CPTextView couponDiscount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (couponDiscount == null) {
                break missingId;
            }

            id = R.id.coupon_group;
            Group couponGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (couponGroup == null) {
                break missingId;
            }

            id = R.id.coupon_header;
            CPTextView couponHeader = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (couponHeader == null) {
                break missingId;
            }

            id = R.id.discount;
            CPTextView discount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.discount_amount;
            CPTextView discountAmount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (discountAmount == null) {
                break missingId;
            }

            id = R.id.discount_group;
            Group discountGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (discountGroup == null) {
                break missingId;
            }

            id = R.id.price_details;
            CPTextView priceDetails = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (priceDetails == null) {
                break missingId;
            }

            id = R.id.subtotal;
            CPTextView subtotal = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtotal == null) {
                break missingId;
            }

            id = R.id.subtotal_amount;
            CPTextView subtotalAmount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtotalAmount == null) {
                break missingId;
            }

            id = R.id.view2;
            // No cast, so any view type with this id is accepted.
            View view2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or this cast throws.
            return new PriceDetailsBinding((ConstraintLayout) rootView, amountPayable,
                    amountPayableAmount, coinsDiscount, coinsGroup, coinsHeader, couponDiscount,
                    couponGroup, couponHeader, discount, discountAmount, discountGroup, priceDetails,
                    subtotal, subtotalAmount, view2);
        }
        // For example, if coupon_group is absent, the message ends with that entry name in the
        // form package:id/coupon_group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
