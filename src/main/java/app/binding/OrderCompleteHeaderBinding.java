/*
 * Resolves the header's three text views by ID from an inflated LinearLayout and keeps them in
 * final fields. bind casts the root and passes it to the private constructor, whose lookups run in
 * field order; getRoot returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.order_complete_header, included in the order-complete screen: the order id and the purchase-complete texts.
 */
public final class OrderCompleteHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView tvPurchaseComplete;

  @NonNull
  public final TextView tvPurchaseDescription;

  private OrderCompleteHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.orderId = RequiredViews.find(rootView, R.id.order_id);
    this.tvPurchaseComplete = RequiredViews.find(rootView, R.id.tv_purchase_complete);
    this.tvPurchaseDescription = RequiredViews.find(rootView, R.id.tv_purchase_description);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCompleteHeaderBinding bind(@NonNull View rootView) {
    // The LinearLayout cast comes first, so a wrong root type fails before any child lookup.
    return new OrderCompleteHeaderBinding((LinearLayout) rootView);
  }
}
