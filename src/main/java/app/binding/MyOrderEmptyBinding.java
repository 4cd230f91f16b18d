package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for R.layout.my_order_empty, the empty state of the my-orders list: its root is the
 * container shown when no order is found, with the button that opens the store.
 */
public final class MyOrderEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final Button retryButton;

  private MyOrderEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.emptyContainer = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.retry_button;
    Button retryButton = ViewBindings.findChildViewById(rootView, id);
    if (retryButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MyOrderEmptyBinding((LinearLayout) rootView, retryButton);
  }
}
