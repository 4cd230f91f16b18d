/*
 * Binds one store product card to a ProductData object and a click listener. Each setter stores
 * its value, sets a dirty bit under the object lock and requests a rebind. executeBindings() later
 * takes and clears the bits, derives text, visibility and drawable values from the product, and
 * writes them only when the product or a full refresh is dirty. Coupon expiry switches between two
 * groups of views, and dual validity or a product tag controls the badge.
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

public class ProductItemViewBindingImpl extends ProductItemViewBinding  {

  /**
   * There are no included layouts; sViewsWithIds puts the four views that have only an id into
   * slots 11 to 14, after the tagged views in slots 0 to 10.
   */
  @Nullable public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.free_content, 11);
    sViewsWithIds.put(R.id.main_offer_lyt, 12);
    sViewsWithIds.put(R.id.imageView4, 13);
    sViewsWithIds.put(R.id.offers, 14);
  }

  /**
   * Bit 0x1 is the click listener, 0x4 the product and 0x8 a full refresh; higher bits are set
   * during executeBindings() to record which branch was taken. The constructor's invalidateAll()
   * replaces the initial -1 with 0x8.
   */
  public long mDirtyFlags = -1L;

  public ProductItemViewBindingImpl( @Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the root and fills a 15-slot array with the views found by tag or by the
    // ids above; the second constructor reads views out of those fixed slots.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public ProductItemViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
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
    // Clearing the tags removes the binding markers that mapBindings used to locate each view.
    this.offerText.setTag(null);
    this.discountLayout.setTag(null);
    this.ratingLayout.setTag(null);
    this.productLayout.setTag(null);
    this.discountText.setTag(null);
    this.priceText.setTag(null);
    this.mrpText.setTag(null);
    this.productImage.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout.setTag(null);
    this.badgeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x8, which both the product mask 0xc and the click mask 0x9
   * contain, so the next pass rewrites every view.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Marks only bit 0x1, so the next pass re-sets the root click listener without recomputing
   * product text.
   */
  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * A null product is accepted; executeBindings() then uses null, false and 0 in place of its
   * fields.
   */
  @Override
  public void setProduct(@Nullable ProductData product) {
    this.product = product;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // The flags are copied and zeroed under the lock, so a setter called during the pass sets
      // fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    View.OnClickListener clickListener = this.clickListener;
    ProductData product = this.product;
    // 0xc covers a product change (0x4) or a full refresh (0x8); all product-derived values are
    // computed only then.
    long productDirty = dirtyFlags & 0xcL;
    String dualValidityValue;
    int visibilityCouponActive;
    String discountedPriceText;
    String sellingPriceText;
    boolean isDualValidity;
    Drawable tagBackground;
    String discountPercentText;
    String couponAppliedText;
    String imageUrl;
    int visibilityCouponExpired;
    if (productDirty != 0L) {
      if (productDirty != 0L) {
        dirtyFlags |= 0x1000L;
      }
      boolean defaultCouponExpired;
      Object discountedPrice;
      Boolean dualValidity;
      int sellingPrice;
      StoreProductData.DefaultCoupon defaultCoupons;
      if (product != null) {
        defaultCouponExpired = product.isDefaultCouponExpired();
        discountedPrice = product.getDiscountedPrice();
        sellingPrice = product.getSellingPrice();
        dualValidityValue = product.getDualValidityValue(badgeText.getResources().getString(R.string.double_validity));
        dualValidity = product.isDualValidity();
        defaultCoupons = product.getDefaultCoupons();
        imageUrl = product.getImageUrl();
      } else {
        discountedPrice = null;
        defaultCoupons = null;
        dualValidityValue = null;
        dualValidity = null;
        imageUrl = null;
        defaultCouponExpired = false;
        sellingPrice = 0;
      }
      if ((dirtyFlags & 0xcL) != 0L) {
        if (defaultCouponExpired) {
          dirtyFlags = (dirtyFlags | 0x20L) | 2048L;
        } else {
          dirtyFlags = (dirtyFlags | 0x10L) | 1024L;
        }
      }
      // An expired coupon shows discountLayout and productLayout and hides ratingLayout; an active
      // coupon does the reverse.
      visibilityCouponExpired = defaultCouponExpired ? View.VISIBLE : View.GONE;
      visibilityCouponActive = defaultCouponExpired ? View.GONE : View.VISIBLE;
      discountedPriceText = "\u20b9" + discountedPrice;
      sellingPriceText = "\u20b9" + sellingPrice;
      // safeUnbox turns a null Boolean into false, so a product with no dual-validity value gets
      // the plain badge styling.
      isDualValidity = ViewDataBinding.safeUnbox(dualValidity);
      String couponCode;
      Integer discountPercent;
      if (defaultCoupons != null) {
        couponCode = defaultCoupons.getCode();
        discountPercent = defaultCoupons.getDiscountValue();
      } else {
        couponCode = null;
        discountPercent = null;
      }
      // Builds the coupon text piece by piece. Code SAVE10 with a discount of 10 gives "SAVE10" in
      // quotes, a space and the coupon_applied_lowercase text, plus "(10" followed by the
      // percent_off2 text and ")". Without a coupon, both pieces contain null.
      String quotedCode = "\"" + couponCode;
      String percentPrefix = "(" + discountPercent;
      if ((dirtyFlags & 0xcL) != 0L) {
        if (isDualValidity) {
          dirtyFlags = (dirtyFlags | 0x80L) | 32768L;
        } else {
          dirtyFlags = (dirtyFlags | 0x40L) | 16384L;
        }
      }
      // The badge background is the dual_validity_bg drawable for dual validity and tagbg
      // otherwise.
      tagBackground = AppCompatResources.getDrawable(badgeText.getContext(), isDualValidity ? R.drawable.dual_validity_bg : R.drawable.tagbg);
      String quotedCodeClosed = quotedCode + "\"";
      String percentOff = percentPrefix + discountText.getResources().getString(R.string.percent_off2);
      String quotedCodeSpaced = quotedCodeClosed + " ";
      discountPercentText = percentOff + ")";
      couponAppliedText = quotedCodeSpaced + offerText.getResources().getString(R.string.coupon_applied_lowercase);
    } else {
      discountedPriceText = null;
      sellingPriceText = null;
      discountPercentText = null;
      couponAppliedText = null;
      imageUrl = null;
      tagBackground = null;
      dualValidityValue = null;
      visibilityCouponActive = 0;
      isDualValidity = false;
      visibilityCouponExpired = 0;
    }
    if ((dirtyFlags & 0x2000L) != 0L) {
      int id;
      if (product != null) {
        id = product.getId();
      } else {
        id = 0;
      }
      new StringBuilder().append(id).append(":");
    }
    // 0x1000 is set above on every product or full change, so the title is read from the product
    // then and is null otherwise.
    String title = (dirtyFlags & 0x3000L) != 0L && product != null ? product.getTitle() : null;
    // 0x40 is set above only when the product is not dual validity, so the product tag is checked
    // only in that case; a tag makes the badge visible and no tag hides it.
    long tagDirty = dirtyFlags & 0x40L;
    int visibilityBadge;
    if (tagDirty != 0L) {
      boolean hasProductTag = (product != null ? product.getProductTag() : null) != null;
      if (tagDirty != 0L) {
        dirtyFlags |= hasProductTag ? 512L : 256L;
      }
      if (!hasProductTag) {
        visibilityBadge = View.GONE;
      } else {
        visibilityBadge = View.VISIBLE;
      }
    } else {
      visibilityBadge = 0;
    }
    long bindDirty = dirtyFlags & 0xcL;
    if (bindDirty != 0L) {
      // A dual-validity badge is always shown; otherwise only when the product has a tag.
      if (isDualValidity) {
        visibilityBadge = View.VISIBLE;
      }
    } else {
      // Without a product or full-refresh change these values go unused, because the view writes
      // below are skipped.
      title = null;
      visibilityBadge = 0;
    }
    if (bindDirty != 0L) {
      TextViewBindingAdapter.setText(this.offerText, couponAppliedText);
      this.discountLayout.setVisibility(visibilityCouponExpired);
      this.ratingLayout.setVisibility(visibilityCouponActive);
      this.productLayout.setVisibility(visibilityCouponExpired);
      TextViewBindingAdapter.setText(this.discountText, discountPercentText);
      TextViewBindingAdapter.setText(this.priceText, discountedPriceText);
      TextViewBindingAdapter.setText(this.mrpText, sellingPriceText);
      ViewExtensionsKt.setImageUrl(this.productImage, imageUrl);
      TextViewBindingAdapter.setText(this.titleText, title);
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.badgeText, tagBackground);
      this.badgeText.setVisibility(visibilityBadge);
      // The badge text comes from getDualValidityValue, which is called with the double_validity
      // string.
      TextViewBindingAdapter.setText(this.badgeText, dualValidityValue);
    }
    // 0x9 rewrites the root click listener on a listener change or a full refresh; a product
    // change alone leaves it in place.
    if ((dirtyFlags & 0x9L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
  }

  /**
   * Routes generic variable ids to the typed setters, matching the ids those setters pass to
   * notifyPropertyChanged; any other id returns false and changes nothing.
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
