/*
 * Wraps an inflated repurchase-bar layout so callers reach its two price texts, buy button and
 * purchased layout as typed fields. bind rejects a null root, and the constructor then looks up
 * each child once through RequiredViews.find, which throws with the resource name of any view the
 * layout lacks.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torvador.app.R;

/**
 * Binding for R.layout.repurchase_button, the product screen's repurchase bar: the final and MRP
 * prices, the buy button and the layout shown once the product is purchased.
 */
public final class RepurchaseButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView finalPrice;

  @NonNull
  public final TextView mrpPrice;

  @NonNull
  public final Button buyNowButton;

  @NonNull
  public final LinearLayout alreadyPurchasedLayout;

  private RepurchaseButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The lookups run in field order, so a layout missing several views reports the first absent
    // one in this order.
    this.finalPrice = RequiredViews.find(rootView, R.id.final_price);
    this.mrpPrice = RequiredViews.find(rootView, R.id.mrp_price);
    this.buyNowButton = RequiredViews.find(rootView, R.id.buy_now_button);
    this.alreadyPurchasedLayout = RequiredViews.find(rootView, R.id.already_purchased_layout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RepurchaseButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RepurchaseButtonBinding(rootView);
  }
}
