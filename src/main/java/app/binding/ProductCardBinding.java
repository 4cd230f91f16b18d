/*
 * Fills a product card from a ProductData item and a click listener, using data binding's
 * dirty-flag scheme. Each setter stores its variable, ORs its bit into mDirtyFlags under the
 * object's lock, notifies the property ID and requests a rebind. executeBindings later takes and
 * clears all flags under the same lock. It derives texts, visibilities, a badge drawable and an
 * image URL from the product and writes them to the views. Product views update only on the
 * product bit or full invalidation, and the root's click listener only on the listener bit or full
 * invalidation.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.bindingadapters.ViewExtensionsKt;

import com.torvador.app.R;
import com.torvador.modules.nativestore.model.StoreProductData;
import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;
import com.torvador.widget.CPTextView;

public class ProductCardBinding extends ProductItemViewBinding {

    /**
     * No included layouts, so mapBindings resolves only views in this layout.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that carry an ID but no binding expression, mapped to slots 11 to 14 of the 15-slot
     * bindings array.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.free_content, 11);
        viewsWithIds.put(R.id.main_offer_lyt, 12);
        viewsWithIds.put(R.id.imageView4, 13);
        viewsWithIds.put(R.id.offers, 14);
    }
    // 0x1: click listener changed, 0x4: product changed, 0x8: everything invalidated
    public long mDirtyFlags = -1L;

    public ProductCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into a 15-element array, whose slots the second
        // constructor casts into the typed fields of ProductItemViewBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    public ProductCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (CPTextView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (CPTextView) bindings[2]
        );
        // Clears the tags of the bound views after mapping. setRootTag then links the root back to
        // this binding, and invalidateAll schedules a first full bind.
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits instead of ORing them, which is enough because every
                // update check in executeBindings includes the 0x8 bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll until executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Sets bit 0x1 only, so the next executeBindings touches just the root click listener
            // and leaves product views as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable com.torvador.modules.nativestore.searchNew.repo.response.ProductData Product) {
        this.product = Product;
        synchronized(this) {
            // Bit 0x4 triggers every product-derived update; 24 is the ID setVariable dispatches
            // on.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, because the card observes no observable fields; changes
        // reach the views only through the setters.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so that a setter running during the bind sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        ProductData product = this.product;
        String dualValidityValue;
        int couponActiveVisibility;
        String discountedPriceText;
        String sellingPriceText;
        boolean productDualValidity;
        Drawable badgeBackground;
        String percentOffText;
        String couponAppliedText;
        String imageUrl;
        int couponExpiredVisibility;

        // 0xc means the product changed (0x4) or everything was invalidated (0x8). Bits ORed into
        // the local copy in this block record which branch was taken. Later code reads 0x40,
        // meaning not dual validity, and 0x1000, which allows the title read.
        if ((dirtyFlags & 0xcL) != 0L) {
            if ((dirtyFlags & 0xcL) != 0L) {
                dirtyFlags |= 0x1000L;
            }
            boolean productIsDefaultCouponExpired;
            Object productDiscountedPrice;
            Boolean productDualValidityBoxed;
            int productSellingPrice;
            StoreProductData.DefaultCoupon productDefaultCoupons;
            if (product != null) {
                productIsDefaultCouponExpired = product.isDefaultCouponExpired();
                productDiscountedPrice = product.getDiscountedPrice();
                productSellingPrice = product.getSellingPrice();
                dualValidityValue = product.getDualValidityValue(this.badgeText.getResources().getString(R.string.double_validity));
                productDualValidityBoxed = product.isDualValidity();
                productDefaultCoupons = product.getDefaultCoupons();
                imageUrl = product.getImageUrl();
            } else {
                // With no product the texts are still built: discountedPriceText becomes the
                // prefix followed by "null", sellingPriceText the prefix followed by "0", and the
                // coupon counts as not expired.
                productDiscountedPrice = null;
                productDefaultCoupons = null;
                dualValidityValue = null;
                productDualValidityBoxed = null;
                imageUrl = null;
                productIsDefaultCouponExpired = false;
                productSellingPrice = 0;
            }

            if((dirtyFlags & 0xcL) != 0) {
                if(productIsDefaultCouponExpired) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }

            // An expired default coupon shows discountLayout and productLayout and hides
            // ratingLayout; an active coupon does the reverse.
            couponExpiredVisibility = productIsDefaultCouponExpired ? View.VISIBLE : View.GONE;
            couponActiveVisibility = productIsDefaultCouponExpired ? View.GONE : View.VISIBLE;
            discountedPriceText = "\u20b9" + productDiscountedPrice;
            sellingPriceText = "\u20b9" + productSellingPrice;
            // safeUnbox turns a null Boolean into false, so a product without the flag is treated
            // as not dual validity.
            productDualValidity = ViewDataBinding.safeUnbox(productDualValidityBoxed);
            String productDefaultCouponsCode;
            Integer productDefaultCouponsDiscountValue;
            if (productDefaultCoupons != null) {
                productDefaultCouponsCode = productDefaultCoupons.getCode();
                productDefaultCouponsDiscountValue = productDefaultCoupons.getDiscountValue();
            } else {
                productDefaultCouponsCode = null;
                productDefaultCouponsDiscountValue = null;
            }

            if((dirtyFlags & 0xcL) != 0) {
                if(productDualValidity) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }

            // (dualValidity) ? @drawable/dual_validity_bg : @drawable/tagbg
            badgeBackground = AppCompatResources.getDrawable(this.badgeText.getContext(), productDualValidity ? R.drawable.dual_validity_bg : R.drawable.tagbg);
            // Example: a coupon discount value of 20 gives "(20", then the percent_off2 string,
            // then ")"; a null coupon leaves "null" in place of the number.
            percentOffText = "(" + productDefaultCouponsDiscountValue + this.mrpText.getResources().getString(R.string.percent_off2) + ")";
            // The coupon code is wrapped in double quotes and followed by a space and the
            // coupon_applied_lowercase string.
            couponAppliedText = "\"" + productDefaultCouponsCode + "\"" + " " + this.titleText.getResources().getString(R.string.coupon_applied_lowercase);
        } else {
            // These defaults never reach the views, because every view update below also requires
            // the 0xc bits.
            discountedPriceText = null;
            sellingPriceText = null;
            percentOffText = null;
            couponAppliedText = null;
            imageUrl = null;
            badgeBackground = null;
            dualValidityValue = null;
            couponActiveVisibility = 0;
            productDualValidity = false;
            couponExpiredVisibility = 0;
        }
        if ((dirtyFlags & 0x2000L) != 0L) {
            int productId;
            if (product != null) {
                productId = product.getId();
            } else {
                productId = 0;
            }
            new StringBuilder().append(productId).append(":");
        }
        // The title is read only when 0x1000 is set, which happens only inside the 0xc block.
        String productTitle = (dirtyFlags & 0x3000L) != 0L && product != null ? product.getTitle() : null;
        int badgeVisibility;
        // Only products without dual validity get a badge driven by the product tag: visible when
        // a tag exists, gone otherwise.
        if ((dirtyFlags & 0x40L) != 0L) {
            boolean hasProductTag = (product != null ? product.getProductTag() : null) != null;

            if((dirtyFlags & 0x40L) != 0) {
                dirtyFlags |= hasProductTag ? 0x200L : 0x100L;
            }

            badgeVisibility = hasProductTag ? View.VISIBLE : View.GONE;
        } else {
            badgeVisibility = 0;
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // the badge is always shown for dual validity products
            if (productDualValidity) {
                // Example: a dual validity product with no tag skips the tag check and still ends
                // with its badge visible on the dual_validity_bg drawable.
                badgeVisibility = View.VISIBLE;
            }
        } else {
            productTitle = null;
            badgeVisibility = 0;
        }

        // All product views are written together, so one product change refreshes the whole card;
        // productImage receives a URL that may be null.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, couponAppliedText);
            this.discountLayout.setVisibility(couponExpiredVisibility);
            this.ratingLayout.setVisibility(couponActiveVisibility);
            this.productLayout.setVisibility(couponExpiredVisibility);
            TextViewBindingAdapter.setText(this.mrpText, percentOffText);
            TextViewBindingAdapter.setText(this.ratingText, discountedPriceText);
            TextViewBindingAdapter.setText(this.discountText, sellingPriceText);
            ViewExtensionsKt.setImageUrl(this.productImage, imageUrl);
            TextViewBindingAdapter.setText(this.offerText, productTitle);
            ViewBindingAdapter.setBackground(this.badgeText, badgeBackground);
            this.badgeText.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.badgeText, dualValidityValue);
        }
        // 9 is 0x1 or 0x8: a new listener or a full invalidation reapplies it, and a null listener
        // is passed on as it is.
        if ((dirtyFlags & 9L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the same IDs the setters notify. An unknown ID returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setProduct((com.torvador.modules.nativestore.searchNew.repo.response.ProductData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
