/*
 * Binds the cart coupon layout's views to typed fields so callers reach them without repeated
 * lookups. inflate builds the view tree and hands its root to bind, which looks up each required
 * child by id in a fixed order and passes the results to the constructor. The first id not found
 * aborts with a NullPointerException naming it, so a binding only exists when every view was
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class CartCouponBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView applyCoupon;

  @NonNull
  public final CPTextView couponDiscount;

  @NonNull
  public final Group couponGroup;

  /**
   * Same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout couponContainer;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView offerIcon;

  @NonNull
  public final CPTextView offerNumber;

  @NonNull
  public final CPTextView removeCoupon;

  public CartCouponBinding(@NonNull ConstraintLayout rootView, @NonNull TextView applyCoupon,
      @NonNull CPTextView couponDiscount, @NonNull Group couponGroup,
      @NonNull ConstraintLayout couponContainer, @NonNull ImageView expandIcon,
      @NonNull ImageView offerIcon, @NonNull CPTextView offerNumber,
      @NonNull CPTextView removeCoupon) {
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.couponDiscount = couponDiscount;
    this.couponGroup = couponGroup;
    this.couponContainer = couponContainer;
    this.expandIcon = expandIcon;
    this.offerIcon = offerIcon;
    this.offerNumber = offerNumber;
    this.removeCoupon = removeCoupon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent supplies layout parameters only, and attaching is done through addView, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static CartCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cart_coupon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was searched,
    // so the throw below names that view. For example, if offer_icon is absent, the checks for
    // apply_coupon through expand_icon have passed, the last two are never reached, and the
    // message names offer_icon.
    missingId: {
      id = R.id.apply_coupon;
      TextView applyCoupon = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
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

      // There is no lookup here, so this can never be the reported id. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout couponContainer = (ConstraintLayout) rootView;

      id = R.id.expand_icon;
      ImageView expandIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.offer_icon;
      ImageView offerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offerIcon == null) {
        break missingId;
      }

      id = R.id.offer_number;
      CPTextView offerNumber = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (offerNumber == null) {
        break missingId;
      }

      id = R.id.remove_coupon;
      CPTextView removeCoupon = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (removeCoupon == null) {
        break missingId;
      }

      return new CartCouponBinding((ConstraintLayout) rootView, applyCoupon, couponDiscount,
          couponGroup, couponContainer, expandIcon, offerIcon, offerNumber, removeCoupon);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
