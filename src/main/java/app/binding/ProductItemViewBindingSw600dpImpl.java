/*
 * Data binding for a product list item: it holds a product and a click listener and copies values
 * from the product into the item's texts, image, layouts and badge when a rebind runs. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind; executeBindings later takes
 * and clears those bits under the object lock and updates only the views whose inputs changed. Bit
 * 1 marks the listener, bit 4 the product and bit 8 a full invalidation, so mask 0xc means the
 * product views need a refresh and mask 0x9 means the listener must be reapplied. The constructor
 * gathers every view once through mapBindings and passes them to the superclass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;
import com.torvador.widget.CPTextView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.bindingadapters.ViewExtensionsKt;

public class ProductItemViewBindingSw600dpImpl extends ProductItemViewBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = null;

        // Views found by id are placed at these slots of the bindings array; the slots not listed
        // here are filled from the tags the layout gives its bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.free_content, 11);
        sViewsWithIds.put(R.id.main_offer_lyt, 12);
        sViewsWithIds.put(R.id.imageView4, 13);
        sViewsWithIds.put(R.id.offers, 14);
    }

    {
        // The instance initializer runs before the constructor body, so every bit stays set until
        // invalidateAll narrows the flags to 8.
        mDirtyFlags = -1;
    }


    public ProductItemViewBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array, one slot for each index from 0 to 14 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public ProductItemViewBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (CPTextView) bindings[10]
                , (CPTextView) bindings[11]
                , (ImageView) bindings[13]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[12]
                , (RelativeLayout) bindings[8]
                , (RelativeLayout) bindings[9]
                , (CPTextView) bindings[14]
                , (CPTextView) bindings[7]
                , (CPTextView) bindings[4]
                , (CPTextView) bindings[6]
                , (SimpleDraweeView) bindings[1]
                , (CPTextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (CPTextView) bindings[2]
        );
        // Clears the tags mapBindings used to locate these views so they no longer carry binding
        // markers.
        this.titleText.setTag(null);
        this.discountLayout.setTag(null);
        this.ratingLayout.setTag(null);
        this.productLayout.setTag(null);
        this.mrpText.setTag(null);
        this.ratingText.setTag(null);
        this.discountText.setTag(null);
        this.productImage.setTag(null);
        this.offerText.setTag(null);
        this.rootLayout.setTag(null);
        this.badgeText.setTag(null);

        this.setRootTag(root);
        // Marks everything dirty so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a setter whose rebind has not
            // yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 8 falls in both masks 0xc and 0x9, so a single bit forces
            // every view and the listener to refresh.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }


    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // Bit 1 only reaches the listener step through mask 0x9; the product views are not
            // recomputed for it.
            mDirtyFlags |= 1;
        }
        // 2 is the id that setVariable maps to the click listener.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable ProductData Product) {
        this.product = Product;
        synchronized (this) {
            // Bit 4 falls in mask 0xc: after setProduct alone dirtyFlags is 4, 4 & 0xc is 4 so
            // every product view is rewritten, and 4 & 0x9 is 0 so the listener is left as it is.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so a setter that runs after this sets its
        // bit again and is handled by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep this pass working on one product and one listener even if a setter
        // runs meanwhile.
        View.OnClickListener clickListener = this.clickListener;
        ProductData product = this.product;

        String productGetDualValidityValue = null;
        // Visibility defaults of 0 equal View.VISIBLE, which the badge logic below relies on.
        int ratingLayoutVisibility = 0;
        String discountedPriceText = null;
        String sellingPriceText = null;
        boolean productGetIsDualValidity = false;
        Drawable badgeBackground = null;
        String discountValueText = null;
        String couponAppliedText = null;
        String productGetImageUrl = null;
        int couponExpiredVisibility = 0;

        if ((dirtyFlags & 0xcL) != 0) {
            // the title is read whenever the product changes
            dirtyFlags |= 0x1000L;

            boolean productGetIsDefaultCouponExpired = false;
            Object productGetDiscountedPrice = null;
            Boolean productGetIsDualValidityBoxed = null;
            int productGetSellingPrice = 0;
            StoreProductData.DefaultCoupon productGetDefaultCoupons = null;
            // With a null product every getter is skipped and the defaults stay: coupon not
            // expired, selling price 0, no coupon, no image URL and no dual validity text.
            if (product != null) {
                productGetIsDefaultCouponExpired = product.isDefaultCouponExpired();
                productGetDiscountedPrice = product.getDiscountedPrice();
                productGetSellingPrice = product.getSellingPrice();
                // The dual validity getter receives a string resource as its argument, read
                // through the badge view's resources.
                productGetDualValidityValue = product.getDualValidityValue(this.badgeText.getResources().getString(R.string.double_validity));
                productGetIsDualValidityBoxed = product.isDualValidity();
                productGetDefaultCoupons = product.getDefaultCoupons();
                productGetImageUrl = product.getImageUrl();
            }

            if (productGetIsDefaultCouponExpired) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x400L;
            }

            // read product.isDefaultCouponExpired() ? View.VISIBLE : View.GONE
            couponExpiredVisibility = productGetIsDefaultCouponExpired ? View.VISIBLE : View.GONE;
            // read product.isDefaultCouponExpired() ? View.GONE : View.VISIBLE
            ratingLayoutVisibility = productGetIsDefaultCouponExpired ? View.GONE : View.VISIBLE;
            // String concatenation turns a null price object into the text null after the prefix;
            // a discounted price of 499 gives the prefix followed by 499.
            discountedPriceText = "\u20B9" + productGetDiscountedPrice;
            sellingPriceText = "\u20B9" + productGetSellingPrice;
            // safeUnbox maps a null Boolean to false, so a product that reports no value is
            // treated as not dual validity.
            productGetIsDualValidity = ViewDataBinding.safeUnbox(productGetIsDualValidityBoxed);

            String couponCode = null;
            Integer couponDiscountValue = null;
            // Without a default coupon the code and discount value stay null and appear as the
            // text null in the strings built below.
            if (productGetDefaultCoupons != null) {
                couponCode = productGetDefaultCoupons.getCode();
                couponDiscountValue = productGetDefaultCoupons.getDiscountValue();
            }

            if (productGetIsDualValidity) {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x8000L;
            } else {
                // flag 0x40 makes the product tag be checked below
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x4000L;
            }

            // The badge background depends only on dual validity: dual_validity_bg when true,
            // tagbg otherwise.
            badgeBackground = AppCompatResources.getDrawable(this.badgeText.getContext(),
                    productGetIsDualValidity ? R.drawable.dual_validity_bg : R.drawable.tagbg);
            // A discount value of 20, for example, gives "(20" followed by the percent_off2 string
            // and ")".
            discountValueText = "(" + couponDiscountValue + this.mrpText.getResources().getString(R.string.percent_off2) + ")";
            // A code such as ABC gives ABC in double quotes, a space, then the
            // coupon_applied_lowercase string.
            couponAppliedText = "\"" + couponCode + "\"" + " " + this.titleText.getResources().getString(R.string.coupon_applied_lowercase);
        }
        if ((dirtyFlags & 0x2000L) != 0) {

            int productGetId = 0;
            if (product != null) {
                productGetId = product.getId();
            }
            String productIdText = productGetId + ":";
        }

        String productGetTitle = null;
        if ((dirtyFlags & 0x3000L) != 0) {

            if (product != null) {
                productGetTitle = product.getTitle();
            }
        }
        int badgeTextVisibility = 0;
        // Reached only during a product refresh for a product that is not dual validity, since
        // only that branch sets 0x40.
        if ((dirtyFlags & 0x40L) != 0) {

            // read product.getProductTag() != null
            boolean hasProductTag = (product != null ? product.getProductTag() : null) != null;

            if (hasProductTag) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }

            // Without dual validity the badge shows only when the product has a tag: no tag gives
            // GONE, a tag gives VISIBLE.
            badgeTextVisibility = hasProductTag ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // a dual validity product always shows its badge
            if (productGetIsDualValidity) {
                // For dual validity 0x40 is never set, so the value is still its default of 0,
                // which already equals VISIBLE; this sets it explicitly.
                badgeTextVisibility = View.VISIBLE;
            }
        } else {
            // When the product bits are clear these values are reset, and because the writes below
            // use the same mask, no view is touched.
            productGetTitle = null;
            badgeTextVisibility = 0;
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Product views are written as one group: titleText gets the coupon text, mrpText the
            // discount value, ratingText the discounted price, discountText the selling price and
            // offerText the product title.
            TextViewBindingAdapter.setText(this.titleText, couponAppliedText);
            this.discountLayout.setVisibility(couponExpiredVisibility);
            this.ratingLayout.setVisibility(ratingLayoutVisibility);
            this.productLayout.setVisibility(couponExpiredVisibility);
            TextViewBindingAdapter.setText(this.mrpText, discountValueText);
            TextViewBindingAdapter.setText(this.ratingText, discountedPriceText);
            TextViewBindingAdapter.setText(this.discountText, sellingPriceText);
            // Image loading goes through the app's setImageUrl extension; the URL is null when
            // there is no product.
            ViewExtensionsKt.setImageUrl(this.productImage, productGetImageUrl);
            TextViewBindingAdapter.setText(this.offerText, productGetTitle);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.badgeText, badgeBackground);
            this.badgeText.setVisibility(badgeTextVisibility);
            TextViewBindingAdapter.setText(this.badgeText, productGetDualValidityValue);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs for bit 1 or 8; a null listener here removes any listener set earlier.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    /**
     * Dispatches by variable id, 2 for the listener and 24 for the product, and returns false for
     * any other id; a value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setProduct((ProductData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
