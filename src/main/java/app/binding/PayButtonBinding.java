/*
 * Holds typed references to a pay-button layout rooted in a ConstraintLayout: a buy-now view, a
 * cart amount and a price-details view. bind looks up the three by id and throws a
 * NullPointerException naming the first one missing. Otherwise it calls the constructor, which
 * also exposes each view under a second name pointing at the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class PayButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CPTextView buyNow;

  @NonNull
  public final CPTextView cartAmount;

  @NonNull
  public final CPTextView viewPriceDetails;

  // The cart screen reads these views under the names of their roles.
  public final CPTextView buyNowButton;
  public final CPTextView priceText;
  public final CPTextView viewDetailsButton;

  public PayButtonBinding(@NonNull ConstraintLayout root, @NonNull CPTextView buyNow,
      @NonNull CPTextView cartAmount, @NonNull CPTextView viewPriceDetails) {
    this.root = root;
    this.buyNow = buyNow;
    this.cartAmount = cartAmount;
    this.viewPriceDetails = viewPriceDetails;
    // These assignments read the fields set just above, so they must stay after them; each alias
    // is the same view, not a separate one.
    this.buyNowButton = this.buyNow;
    this.priceText = this.cartAmount;
    this.viewDetailsButton = this.viewPriceDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PayButtonBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the view that was missing.
    int id;
    missingId: {
      id = R.id.buy_now;
      CPTextView buyNow = ViewBindings.findChildViewById(rootView, R.id.buy_now);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.cart_amount;
      CPTextView cartAmount = ViewBindings.findChildViewById(rootView, R.id.cart_amount);
      if (cartAmount == null) {
        break missingId;
      }

      id = R.id.view_price_details;
      CPTextView viewPriceDetails = ViewBindings.findChildViewById(rootView, R.id.view_price_details);
      if (viewPriceDetails == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new PayButtonBinding((ConstraintLayout) rootView, buyNow, cartAmount,
          viewPriceDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
