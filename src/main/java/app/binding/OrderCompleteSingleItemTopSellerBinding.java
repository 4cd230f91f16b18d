/*
 * Holds typed references to the views of an order-complete item layout whose root is a
 * ConstraintLayout. inflate builds the tree without attaching it, adds it to the parent only when
 * asked, and hands it to bind. bind resolves nineteen required children by id in a fixed order and
 * returns a binding holding all of them. If any lookup fails, it throws an exception naming the
 * first id it could not find. There is no include in this layout, so every field except the root
 * is a plain view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import app.api.ViewIds;
import com.torvador.widget.CPTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderCompleteSingleItemTopSellerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final CPTextView codeText;

  public final CPTextView couponApplied;

  public final RelativeLayout couponAppliedLayout;

  /**
   * Found under the id delete, not under a name matching the field, so search the layout for
   * delete when tracing this view.
   */
  public final ImageView deleteButton;

  public final ImageView imageView4;

  public final ImageView imageView42;

  /**
   * Found under the id line_img.
   */
  public final ImageView lineImage;

  /**
   * Found under the id main_offer_lyt.
   */
  public final RelativeLayout mainOfferLayout;

  public final ImageView offerImage;

  public final RelativeLayout offerLayout;

  public final RelativeLayout offerLayout2;

  public final CPTextView offers;

  public final CPTextView offers2;

  public final CPTextView productDiscountPrice;

  public final SimpleDraweeView productThumb;

  public final CPTextView productTitle;

  /**
   * A ConstraintLayout found among the root's descendants, so it is a separate view from rootView.
   */
  public final ConstraintLayout productView;

  public final RelativeLayout relativeLayout;

  /**
   * Found under the id tv_recommended.
   */
  public final CPTextView recommendedText;

  /**
   * Stores each argument as given; bind only calls it once all nineteen lookups have returned
   * non-null views.
   */
  public OrderCompleteSingleItemTopSellerBinding(ConstraintLayout rootView,
      CPTextView codeText, CPTextView couponApplied,
      RelativeLayout couponAppliedLayout, ImageView deleteButton,
      ImageView imageView4, ImageView imageView42, ImageView lineImage,
      RelativeLayout mainOfferLayout, ImageView offerImage,
      RelativeLayout offerLayout, RelativeLayout offerLayout2,
      CPTextView offers, CPTextView offers2,
      CPTextView productDiscountPrice, SimpleDraweeView productThumb,
      CPTextView productTitle, ConstraintLayout productView,
      RelativeLayout relativeLayout, CPTextView recommendedText) {
    this.rootView = rootView;
    this.codeText = codeText;
    this.couponApplied = couponApplied;
    this.couponAppliedLayout = couponAppliedLayout;
    this.deleteButton = deleteButton;
    this.imageView4 = imageView4;
    this.imageView42 = imageView42;
    this.lineImage = lineImage;
    this.mainOfferLayout = mainOfferLayout;
    this.offerImage = offerImage;
    this.offerLayout = offerLayout;
    this.offerLayout2 = offerLayout2;
    this.offers = offers;
    this.offers2 = offers2;
    this.productDiscountPrice = productDiscountPrice;
    this.productThumb = productThumb;
    this.productTitle = productTitle;
    this.productView = productView;
    this.relativeLayout = relativeLayout;
    this.recommendedText = recommendedText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class offers only this three-argument form; with attachToParent true the parent must be
   * non-null, because addView is called on it directly.
   */
  public static OrderCompleteSingleItemTopSellerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false gives the root layout params suited to the parent while
    // leaving the attach to the explicit addView below.
    View root = inflater.inflate(R.layout.order_complete_single_item_top_seller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderCompleteSingleItemTopSellerBinding bind(View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block, so the throw below runs with id still set to the
    // id that failed.
    missingId: {
      id = ViewIds.code_text;
      CPTextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = ViewIds.coupon_applied;
      CPTextView couponApplied = ViewBindings.findChildViewById(rootView, id);
      if (couponApplied == null) {
        break missingId;
      }

      id = ViewIds.coupon_applied_layout;
      RelativeLayout couponAppliedLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponAppliedLayout == null) {
        break missingId;
      }

      // The lookup order decides which id is reported: if both delete and offers are missing, only
      // delete is named, because the search stops at the first failure.
      id = ViewIds.delete;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = ViewIds.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = ViewIds.imageView42;
      ImageView imageView42 = ViewBindings.findChildViewById(rootView, id);
      if (imageView42 == null) {
        break missingId;
      }

      id = ViewIds.line_img;
      ImageView lineImage = ViewBindings.findChildViewById(rootView, id);
      if (lineImage == null) {
        break missingId;
      }

      id = ViewIds.main_offer_lyt;
      RelativeLayout mainOfferLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainOfferLayout == null) {
        break missingId;
      }

      id = ViewIds.offer_image;
      ImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = ViewIds.offer_layout;
      RelativeLayout offerLayout = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout == null) {
        break missingId;
      }

      id = ViewIds.offer_layout2;
      RelativeLayout offerLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (offerLayout2 == null) {
        break missingId;
      }

      id = ViewIds.offers;
      CPTextView offers = ViewBindings.findChildViewById(rootView, id);
      if (offers == null) {
        break missingId;
      }

      id = ViewIds.offers2;
      CPTextView offers2 = ViewBindings.findChildViewById(rootView, id);
      if (offers2 == null) {
        break missingId;
      }

      id = ViewIds.product_discount_price;
      CPTextView productDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (productDiscountPrice == null) {
        break missingId;
      }

      id = ViewIds.product_thumb;
      SimpleDraweeView productThumb = ViewBindings.findChildViewById(rootView, id);
      if (productThumb == null) {
        break missingId;
      }

      id = ViewIds.product_title;
      CPTextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, so this id must belong to a nested view.
      id = ViewIds.product_view;
      ConstraintLayout productView = ViewBindings.findChildViewById(rootView, id);
      if (productView == null) {
        break missingId;
      }

      id = ViewIds.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_recommended;
      CPTextView recommendedText = ViewBindings.findChildViewById(rootView, id);
      if (recommendedText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; a root that is not a ConstraintLayout
      // fails this cast with ClassCastException.
      return new OrderCompleteSingleItemTopSellerBinding((ConstraintLayout) rootView, codeText,
          couponApplied, couponAppliedLayout, deleteButton, imageView4, imageView42, lineImage,
          mainOfferLayout, offerImage, offerLayout, offerLayout2, offers, offers2,
          productDiscountPrice, productThumb, productTitle, productView, relativeLayout,
          recommendedText);
    }
    // Converts the failed numeric id into its resource name so the exception message identifies
    // the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, rather than
    // producing a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
