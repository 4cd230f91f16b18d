/*
 * Holds a direct reference to each child view of a buy-pack layout whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. The static bind method
 * looks up the required children by resource ID in a fixed order. The first lookup that returns
 * null aborts with a NullPointerException naming that ID. When all eighteen lookups succeed, the
 * root is cast to ConstraintLayout and everything is handed to the constructor, which stores each
 * view in a final field for getRoot and callers to read.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

/**
 * Every field is final and set once in the constructor, so an instance always reflects the view
 * tree it was built from; to work with another tree, call bind again rather than reusing this
 * object.
 */
public final class BuyMahapackBinding implements ViewBinding {
  /**
   * Root of the bound layout; bind casts the passed view to ConstraintLayout, so a layout with any
   * other root type fails there with a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.buy_mahapack as a child of the root, so it is a different view from rootView
   * even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout buyMahapack;

  @NonNull
  public final ProgressBar buyNowProgress;

  /**
   * Typed as a ConstraintLayout container, not a text view, so any text shown inside it has to be
   * set on its own children.
   */
  @NonNull
  public final ConstraintLayout buyNowTv;

  @NonNull
  public final CPTextView finalPrice;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final RelativeLayout layAlreadyPurchased;

  @NonNull
  public final RelativeLayout priceRelativeLayout;

  @NonNull
  public final LinearLayout progressViewGroup;

  @NonNull
  public final CPTextView savedAmount;

  @NonNull
  public final CPTextView seeOffers;

  @NonNull
  public final CPTextView tvLabel;

  @NonNull
  public final CPTextView tvLearv;

  @NonNull
  public final CPTextView tvMahapack;

  @NonNull
  public final CPTextView tvPriceLabel;

  @NonNull
  public final CPTextView tvPriceMahapack;

  @NonNull
  public final CPTextView tvPurchsed;

  @NonNull
  public final CPTextView tvRepurchase;

  public BuyMahapackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buyMahapack, @NonNull ProgressBar buyNowProgress,
      @NonNull ConstraintLayout buyNowTv, @NonNull CPTextView finalPrice,
      @NonNull ImageView imageView18, @NonNull ImageView imgTick,
      @NonNull RelativeLayout layAlreadyPurchased, @NonNull RelativeLayout priceRelativeLayout,
      @NonNull LinearLayout progressViewGroup, @NonNull CPTextView savedAmount,
      @NonNull CPTextView seeOffers, @NonNull CPTextView tvLabel, @NonNull CPTextView tvLearv,
      @NonNull CPTextView tvMahapack, @NonNull CPTextView tvPriceLabel,
      @NonNull CPTextView tvPriceMahapack, @NonNull CPTextView tvPurchsed,
      @NonNull CPTextView tvRepurchase) {
    this.rootView = rootView;
    this.buyMahapack = buyMahapack;
    this.buyNowProgress = buyNowProgress;
    this.buyNowTv = buyNowTv;
    this.finalPrice = finalPrice;
    this.imageView18 = imageView18;
    this.imgTick = imgTick;
    this.layAlreadyPurchased = layAlreadyPurchased;
    this.priceRelativeLayout = priceRelativeLayout;
    this.progressViewGroup = progressViewGroup;
    this.savedAmount = savedAmount;
    this.seeOffers = seeOffers;
    this.tvLabel = tvLabel;
    this.tvLearv = tvLearv;
    this.tvMahapack = tvMahapack;
    this.tvPriceLabel = tvPriceLabel;
    this.tvPriceMahapack = tvPriceMahapack;
    this.tvPurchsed = tvPurchsed;
    this.tvRepurchase = tvRepurchase;
  }

  /**
   * Returns the root stored at construction, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Resolves every child with ViewBindings.findChildViewById, which searches the descendants of
   * rootView. The labelled block lets any failed lookup jump straight to the error path with id
   * still holding the failing ID. For example, if tv_label is absent, the break leaves id equal to
   * R.id.tv_label and the exception message names that resource.
   */
  @NonNull
  public static BuyMahapackBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run top to bottom and the first null breaks out, so only the earliest missing view
    // is reported even when several are absent.
    missingId: {
      id = R.id.buy_mahapack;
      ConstraintLayout buyMahapack = ViewBindings.findChildViewById(rootView, id);
      if (buyMahapack == null) {
        break missingId;
      }

      id = R.id.buy_now_pb;
      ProgressBar buyNowProgress = ViewBindings.findChildViewById(rootView, id);
      if (buyNowProgress == null) {
        break missingId;
      }

      id = R.id.buy_now_tv;
      ConstraintLayout buyNowTv = ViewBindings.findChildViewById(rootView, id);
      if (buyNowTv == null) {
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

      id = R.id.tv_label;
      CPTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_learv;
      CPTextView tvLearv = ViewBindings.findChildViewById(rootView, id);
      if (tvLearv == null) {
        break missingId;
      }

      id = R.id.tv_mahapack;
      CPTextView tvMahapack = ViewBindings.findChildViewById(rootView, id);
      if (tvMahapack == null) {
        break missingId;
      }

      id = R.id.tv_price_label;
      CPTextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_price_mahapack;
      CPTextView tvPriceMahapack = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceMahapack == null) {
        break missingId;
      }

      id = R.id.tv_purchsed;
      CPTextView tvPurchsed = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchsed == null) {
        break missingId;
      }

      id = R.id.tv_repurchase;
      CPTextView tvRepurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvRepurchase == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast last, so a wrong root type is
      // detected only after all the children have been found.
      return new BuyMahapackBinding((ConstraintLayout) rootView, buyMahapack, buyNowProgress,
          buyNowTv, finalPrice, imageView18, imgTick, layAlreadyPurchased, priceRelativeLayout,
          progressViewGroup, savedAmount, seeOffers, tvLabel, tvLearv, tvMahapack, tvPriceLabel,
          tvPriceMahapack, tvPurchsed, tvRepurchase);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, which
    // requires the ID to exist in the resources reachable from rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never hands back a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
