/*
 * Wraps a course purchase screen whose root is a ConstraintLayout and holds final references to
 * sixteen of its child views. The static bind method looks up every child by ID in a fixed order.
 * It either returns a fully populated instance or throws, naming the first ID it could not find,
 * so a binding returned from bind never has a null field. getRoot hands back the root so the
 * caller can install it as a content view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CoursePurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar buyNowPb;

  @NonNull
  public final CPTextView buyNowTv;

  @NonNull
  public final CPTextView discountOffer;

  @NonNull
  public final CPTextView finalPrice;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final RelativeLayout layAlreadyPurchased;

  @NonNull
  public final RelativeLayout mrpLyt;

  @NonNull
  public final CPTextView mrpPrice;

  @NonNull
  public final RelativeLayout priceRelativeLayout;

  @NonNull
  public final LinearLayout progressViewGroup;

  @NonNull
  public final CPTextView savedAmount;

  @NonNull
  public final CPTextView seeOffers;

  @NonNull
  public final CPTextView tvLearv;

  @NonNull
  public final CPTextView tvPurchsed;

  public CoursePurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ProgressBar buyNowPb, @NonNull CPTextView buyNowTv,
      @NonNull CPTextView discountOffer, @NonNull CPTextView finalPrice,
      @NonNull ImageView imageView18, @NonNull ImageView imgTick,
      @NonNull RelativeLayout layAlreadyPurchased, @NonNull RelativeLayout mrpLyt,
      @NonNull CPTextView mrpPrice, @NonNull RelativeLayout priceRelativeLayout,
      @NonNull LinearLayout progressViewGroup, @NonNull CPTextView savedAmount,
      @NonNull CPTextView seeOffers, @NonNull CPTextView tvLearv, @NonNull CPTextView tvPurchsed) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buyNowPb = buyNowPb;
    this.buyNowTv = buyNowTv;
    this.discountOffer = discountOffer;
    this.finalPrice = finalPrice;
    this.imageView18 = imageView18;
    this.imgTick = imgTick;
    this.layAlreadyPurchased = layAlreadyPurchased;
    this.mrpLyt = mrpLyt;
    this.mrpPrice = mrpPrice;
    this.priceRelativeLayout = priceRelativeLayout;
    this.progressViewGroup = progressViewGroup;
    this.savedAmount = savedAmount;
    this.seeOffers = seeOffers;
    this.tvLearv = tvLearv;
    this.tvPurchsed = tvPurchsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoursePurchaseBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // A break out of missingId skips the return and falls through to the throw; the block cannot
    // end normally because its last statement returns.
    missingId: {
      id = R.id.back_button;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view carries the ID; a view with the right ID but a different class fails on the
      // implicit cast instead.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.buy_now_pb;
      ProgressBar buyNowPb = ViewBindings.findChildViewById(rootView, id);
      if (buyNowPb == null) {
        break missingId;
      }

      id = R.id.buy_now_tv;
      CPTextView buyNowTv = ViewBindings.findChildViewById(rootView, id);
      if (buyNowTv == null) {
        break missingId;
      }

      id = R.id.discount_offer;
      CPTextView discountOffer = ViewBindings.findChildViewById(rootView, id);
      if (discountOffer == null) {
        break missingId;
      }

      id = R.id.final_price;
      CPTextView finalPrice = ViewBindings.findChildViewById(rootView, id);
      if (finalPrice == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.lay_already_purchased;
      RelativeLayout layAlreadyPurchased = ViewBindings.findChildViewById(rootView, id);
      if (layAlreadyPurchased == null) {
        break missingId;
      }

      id = R.id.mrp_lyt;
      RelativeLayout mrpLyt = ViewBindings.findChildViewById(rootView, id);
      if (mrpLyt == null) {
        break missingId;
      }

      id = R.id.mrp_price;
      CPTextView mrpPrice = ViewBindings.findChildViewById(rootView, id);
      if (mrpPrice == null) {
        break missingId;
      }

      id = R.id.price_relative_layout;
      RelativeLayout priceRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceRelativeLayout == null) {
        break missingId;
      }

      id = R.id.progress_view_group;
      LinearLayout progressViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressViewGroup == null) {
        break missingId;
      }

      id = R.id.saved_amount;
      CPTextView savedAmount = ViewBindings.findChildViewById(rootView, id);
      if (savedAmount == null) {
        break missingId;
      }

      id = R.id.see_offers;
      CPTextView seeOffers = ViewBindings.findChildViewById(rootView, id);
      if (seeOffers == null) {
        break missingId;
      }

      id = R.id.tv_learv;
      CPTextView tvLearv = ViewBindings.findChildViewById(rootView, id);
      if (tvLearv == null) {
        break missingId;
      }

      id = R.id.tv_purchsed;
      CPTextView tvPurchsed = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchsed == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here even when every child was found.
      return new CoursePurchaseBinding((ConstraintLayout) rootView, backButton, buyNowPb,
          buyNowTv, discountOffer, finalPrice, imageView18, imgTick, layAlreadyPurchased, mrpLyt,
          mrpPrice, priceRelativeLayout, progressViewGroup, savedAmount, seeOffers, tvLearv,
          tvPurchsed);
    }
    // getResourceName turns the numeric ID back into its full resource name; for example, a layout
    // lacking buy_now_tv reports an entry ending in id/buy_now_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers need no null check, but the layout must
    // define every ID listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
