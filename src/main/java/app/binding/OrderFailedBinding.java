/*
 * Keeps the failed-order help icon and share row, found by ID under an inflated LinearLayout. bind
 * casts the root, and the private constructor looks up both children through RequiredViews.find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.order_failed, included in the order-complete screen: the help and share actions of a failed order.
 */
public final class OrderFailedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivOrderFailHelp;

  @NonNull
  public final LinearLayout llOrderFailShare;

  private OrderFailedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivOrderFailHelp = RequiredViews.find(rootView, R.id.iv_order_fail_help);
    this.llOrderFailShare = RequiredViews.find(rootView, R.id.ll_order_fail_share);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderFailedBinding bind(@NonNull View rootView) {
    // Throws ClassCastException for a root that is not a LinearLayout, before either lookup runs.
    return new OrderFailedBinding((LinearLayout) rootView);
  }
}
