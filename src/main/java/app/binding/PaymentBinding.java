/*
 * Looks up the views of the payment layout under a root FrameLayout and keeps them in final
 * fields. bind checks each required child in order, wraps the progress-bar include in its own
 * ProgressBinding, and throws an exception naming the first missing id. There is no inflate
 * method, so callers inflate the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public final class PaymentBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout root;

  public final LinearLayout bottomView;

  public final LinearLayout closeButton;

  public final FrameLayout container;

  public final ProgressBinding progressBarLayout;

  public final RecyclerView paymentRecycler;

  public final View topView;

  public PaymentBinding(FrameLayout root, LinearLayout bottomView,
      LinearLayout closeButton, FrameLayout container,
      ProgressBinding progressBarLayout, RecyclerView paymentRecycler,
      View topView) {
    this.root = root;
    this.bottomView = bottomView;
    this.closeButton = closeButton;
    this.container = container;
    this.progressBarLayout = progressBarLayout;
    this.paymentRecycler = paymentRecycler;
    this.topView = topView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static PaymentBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      LinearLayout closeButton = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // container is the root itself, not a child lookup. root and container are therefore the
      // same object, and no id is checked for it.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progress_bar;
      View progressBarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBarView == null) {
        break missingId;
      }
      // ProgressBinding.bind runs its own lookups inside the included view and can throw before
      // the remaining ids here are checked.
      ProgressBinding progressBarLayout = ProgressBinding.bind(progressBarView);

      id = R.id.recyclerview_payment;
      RecyclerView paymentRecycler = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (paymentRecycler == null) {
        break missingId;
      }

      id = R.id.top_view;
      // top_view is kept as a plain View, so only View methods are available on it without a cast.
      View topView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout a second time here; a root of another type would already
      // have failed with ClassCastException when container was cast.
      return new PaymentBinding((FrameLayout) rootView, bottomView, closeButton, container,
          progressBarLayout, paymentRecycler, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
