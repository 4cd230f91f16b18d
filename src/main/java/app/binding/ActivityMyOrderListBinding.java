/*
 * Builds typed references to the order-list layout's views. Both inflate methods inflate the
 * layout detached, optionally add the root to the parent, and pass it to bind. bind looks up each
 * required child by id in a fixed sequence, wraps the two included layouts in their own bindings,
 * and casts the root to LinearLayout. The first child not found ends the lookup with a
 * NullPointerException that names its resource, so no binding is returned with a view missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;

/**
 * Binding for R.layout.activity_my_order_list: the toolbar, the order list, the container that
 * the empty and error messages are inflated into, and the progress view; the Kotlin orders screen
 * reads the list, the shimmer and the included empty and error layouts under their own names.
 */
public final class ActivityMyOrderListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout messageContainer;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MyOrderEmptyBinding emptyLayout;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  @NonNull
  public final ShimmerFrameLayout progressBar;

  /**
   * Held apart from orderRecyclerView under its own id, and bind needs both to be present.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to get an instance, and every field is checked before it is
   * set.
   */
  private ActivityMyOrderListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout messageContainer, @NonNull RecyclerView orderRecyclerView,
      @NonNull ProgressBar progressView, @NonNull Toolbar toolbar,
      @NonNull MyOrderEmptyBinding emptyLayout, @NonNull ErrorLayoutBinding errorLayout,
      @NonNull ShimmerFrameLayout progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.messageContainer = messageContainer;
    this.orderRecyclerView = orderRecyclerView;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params, so its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, and passes parent only so the root gets layout params from it.
    View root = inflater.inflate(R.layout.activity_my_order_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderListBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that failed.
    int id;
    missingId: {
      id = R.id.message_container;
      FrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.order_recycler_view;
      RecyclerView orderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The include is found as a plain view, and the field keeps the binding built from it, not
      // the view.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      MyOrderEmptyBinding emptyLayoutBinding = MyOrderEmptyBinding.bind(emptyLayout);

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      ErrorLayoutBinding errorLayoutBinding = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.progressBar;
      ShimmerFrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all lookups
      // have passed.
      return new ActivityMyOrderListBinding((LinearLayout) rootView, messageContainer,
          orderRecyclerView, progressView, toolbar, emptyLayoutBinding, errorLayoutBinding,
          progressBar, recyclerView);
    }
    // getResourceName gives the id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
