/*
 * Wraps an already inflated LinearLayout as a view binding; bind casts the root and the
 * constructor resolves the label by id once.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.product_bottom_bar, the product screen's buy bar: its root and the label of its action.
 */
public final class ProductBottomBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView label;

  private ProductBottomBarBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Resolved only here, so later reads of label do no view lookup.
    this.label = RequiredViews.find(rootView, R.id.label);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductBottomBarBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new ProductBottomBarBinding((LinearLayout) rootView);
  }
}
