/*
 * Holds the single progress message view, found by ID under an inflated LinearLayout; bind casts
 * the root and the private constructor performs the lookup.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.torvador.app.R;

/**
 * Binding for R.layout.order_progress_dialog, included in the order-complete screen: the progress message.
 */
public final class OrderProgressDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView progressDialogText;

  private OrderProgressDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.progressDialogText = RequiredViews.find(rootView, R.id.progress_dialog_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderProgressDialogBinding bind(@NonNull View rootView) {
    // The cast precedes the lookup, so a root of another type throws ClassCastException first.
    return new OrderProgressDialogBinding((LinearLayout) rootView);
  }
}
