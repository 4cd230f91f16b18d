/*
 * Holds the loading text and its ContentLoadingProgressBar, found by ID under an inflated
 * LinearLayout. bind casts the root, and the private constructor looks up both children in field
 * order.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.order_loader, included in the order-complete screen: the loading message and its progress bar.
 */
public final class OrderLoaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView loader;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private OrderLoaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.loader = RequiredViews.find(rootView, R.id.loader);
    this.progressBar = RequiredViews.find(rootView, R.id.progress_bar);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderLoaderBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException before any lookup.
    return new OrderLoaderBinding((LinearLayout) rootView);
  }
}
