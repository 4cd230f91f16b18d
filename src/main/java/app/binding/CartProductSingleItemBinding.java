/*
 * Holds typed references to the views of one cart product row, built from the
 * cart_product_single_item_view layout. inflate inflates the layout without attaching it, adds the
 * root to the parent only when asked, and then passes the root to bind. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing with
 * that id's resource name. When every view is found, bind hands them to the constructor. The root
 * ConstraintLayout fills two slots, rootView and productlayoutCart, and three alias fields point
 * at views already held under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

/**
 * Implementing ViewBinding lets callers treat this like any other view binding and get the row's
 * root from getRoot.
 */
public final class CartProductSingleItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The root of the inflated row, and the same object as productlayoutCart and productRoot,
   * because bind passes the root view for both constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView couponApplied;

  @NonNull
  public final RelativeLayout couponAppliedLayout;

  /**
   * Found under R.id.delete, so the field name and the layout id differ.
   */
  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final CPTextView discountPercentage;

  /**
   * Found under R.id.product_discount_price. In the constructor's parameter list it comes after
   * offers, not next to discountPercentage.
   */
  @NonNull
  public final CPTextView discountedPrice;

  /**
   * Found under R.id.imageView4.
   */
  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final LinearLayout layView;

  @NonNull
  public final RelativeLayout offerLayout;

  @NonNull
  public final CPTextView offers;

  @NonNull
  public final CPTextView productPrice;

  @NonNull
  public final SimpleDraweeView productThumb;

  @NonNull
  public final CPTextView productTitle;

  /**
   * Not looked up by id: bind casts the root itself, so this is the row's top-level layout.
   */
  @NonNull
  public final ConstraintLayout productlayoutCart;

  @NonNull
  public final ImageView reasonIcon;

  @NonNull
  public final LinearLayout reasonLinearLayout;

  @NonNull
  public final CPTextView reasonTextview;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CPTextView tvRecommended;

  /**
   * Typed only as View, because bind applies no cast to the view found under R.id.view.
   */
  @NonNull
  public final View view;

  // The cart product holder reads these views under the names of their roles.
  public final ConstraintLayout productRoot;
  /**
   * Same object as reasonLinearLayout; copied from that field in the constructor.
   */
  public final LinearLayout reasonLayout;
  public final CPTextView reasonText;

  /**
   * The parameter order is not the field order, since discountedPrice follows offers. Callers such
   * as bind must pass the arguments in exactly this positional order.
   */
  public CartProductSingleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CPTextView couponApplied, @NonNull RelativeLayout couponAppliedLayout,
      @NonNull ImageView deleteIcon, @NonNull CPTextView discountPercentage,
      @NonNull ImageView infoIcon, @NonNull LinearLayout layView,
      @NonNull RelativeLayout offerLayout, @NonNull CPTextView offers,
      @NonNull CPTextView discountedPrice, @NonNull CPTextView productPrice,
      @NonNull SimpleDraweeView productThumb, @NonNull CPTextView productTitle,
      @NonNull ConstraintLayout productlayoutCart, @NonNull ImageView reasonIcon,
      @NonNull LinearLayout reasonLinearLayout, @NonNull CPTextView reasonTextview,
      @NonNull RelativeLayout relativeLayout, @NonNull CPTextView tvRecommended,
      @NonNull View view) {
    this.rootView = rootView;
    this.couponApplied = couponApplied;
    this.couponAppliedLayout = couponAppliedLayout;
    this.deleteIcon = deleteIcon;
    this.discountPercentage = discountPercentage;
    this.discountedPrice = discountedPrice;
    this.infoIcon = infoIcon;
    this.layView = layView;
    this.offerLayout = offerLayout;
    this.offers = offers;
    this.productPrice = productPrice;
    this.productThumb = productThumb;
    this.productTitle = productTitle;
    this.productlayoutCart = productlayoutCart;
    this.reasonIcon = reasonIcon;
    this.reasonLinearLayout = reasonLinearLayout;
    this.reasonTextview = reasonTextview;
    this.relativeLayout = relativeLayout;
    this.tvRecommended = tvRecommended;
    this.view = view;
    // The alias lines read fields assigned above them, so they must stay after those assignments.
    this.productRoot = this.productlayoutCart;
    this.reasonLayout = this.reasonLinearLayout;
    this.reasonText = this.reasonTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartProductSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params without adding the view,
    // so the addView below is the only place the row is attached.
    View root = inflater.inflate(R.layout.cart_product_single_item_view, parent, false);
    // When attachToParent is true, the parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartProductSingleItemBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw below, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.coupon_applied;
      // findChildViewById searches the root's descendants. The cast assumes the layout declares a
      // CPTextView under this id.
      CPTextView couponApplied = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponApplied == null) {
        break missingId;
      }

      id = R.id.coupon_applied_layout;
      RelativeLayout couponAppliedLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedLayout == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView deleteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.discount_percentage;
      CPTextView discountPercentage = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discountPercentage == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView infoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.lay_view;
      LinearLayout layView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layView == null) {
        break missingId;
      }

      id = R.id.offer_layout;
      RelativeLayout offerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = R.id.offers;
      CPTextView offers = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = R.id.product_discount_price;
      CPTextView discountedPrice = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (discountedPrice == null) {
        break missingId;
      }

      id = R.id.product_price;
      CPTextView productPrice = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_thumb;
      SimpleDraweeView productThumb = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productThumb == null) {
        break missingId;
      }

      id = R.id.product_title;
      CPTextView productTitle = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // The root is cast here rather than searched for. If the root is not a ConstraintLayout,
      // bind fails with ClassCastException instead of the missing-view exception.
      ConstraintLayout productlayoutCart = (ConstraintLayout) rootView;

      id = R.id.reason_icon;
      ImageView reasonIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonIcon == null) {
        break missingId;
      }

      id = R.id.reason_linearLayout;
      LinearLayout reasonLinearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonLinearLayout == null) {
        break missingId;
      }

      id = R.id.reason_textview;
      CPTextView reasonTextview = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reasonTextview == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_recommended;
      CPTextView tvRecommended = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast is applied, so any view type under R.id.view is accepted.
      View view = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root appears twice in this call, first as rootView and again as productlayoutCart.
      return new CartProductSingleItemBinding(productlayoutCart, couponApplied,
          couponAppliedLayout, deleteIcon, discountPercentage, infoIcon, layView,
          offerLayout, offers, discountedPrice, productPrice, productThumb, productTitle,
          productlayoutCart, reasonIcon, reasonLinearLayout, reasonTextview, relativeLayout,
          tvRecommended, view);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
