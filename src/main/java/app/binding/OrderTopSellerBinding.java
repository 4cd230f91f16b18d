/*
 * Resolves the top-seller list, its loader and its title by ID from an inflated LinearLayout and
 * keeps them in final fields. bind casts the root, and the private constructor looks up each child
 * through RequiredViews.find in declaration order; getRoot returns the same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.order_top_seller, included in the order-complete screen: the top seller packages, their title and loader.
 */
public final class OrderTopSellerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTopSellerPackages;

  @NonNull
  public final ProgressBar topSellerLoader;

  @NonNull
  public final TextView tvTopSellerPackages;

  private OrderTopSellerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.rvTopSellerPackages = RequiredViews.find(rootView, R.id.rv_top_seller_packages);
    this.topSellerLoader = RequiredViews.find(rootView, R.id.top_seller_loader);
    this.tvTopSellerPackages = RequiredViews.find(rootView, R.id.tv_top_seller_packages);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTopSellerBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here, before any child is
    // searched.
    return new OrderTopSellerBinding((LinearLayout) rootView);
  }
}
