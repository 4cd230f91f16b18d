/*
 * Holds typed references to a swipe-to-refresh list screen: the list, an empty view, a progress
 * bar, a go-to-top button and a nested binding for the included error layout. bind looks up each
 * child by id in order and builds the error binding from the included view. It throws with the
 * resource name of the first id not found. The FrameLayout root is stored as both rootView and
 * rootContainer.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class SwipeListBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final Button btnGoToTop;

  public final ContentLoadingProgressBar doubtProgressBar;

  public final NestedScrollView emptyView;

  /**
   * A nested binding built by ErrorLayoutBinding.bind on the included root.
   */
  public final ErrorLayoutBinding includeErrorView;

  public final RecyclerView recyclerView;

  /**
   * Same object as rootView.
   */
  public final FrameLayout rootContainer;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public SwipeListBinding(FrameLayout rootView, Button btnGoToTop,
      ContentLoadingProgressBar doubtProgressBar, NestedScrollView emptyView,
      ErrorLayoutBinding includeErrorView, RecyclerView recyclerView,
      FrameLayout rootContainer, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.btnGoToTop = btnGoToTop;
    this.doubtProgressBar = doubtProgressBar;
    this.emptyView = emptyView;
    this.includeErrorView = includeErrorView;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SwipeListBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so the error path can name the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_go_to_top;
      // Cast to the declared type; a view of another class under this id throws ClassCastException
      // before the null check.
      Button btnGoToTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTop == null) {
        break missingId;
      }

      id = R.id.doubt_progress_bar;
      ContentLoadingProgressBar doubtProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (doubtProgressBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NestedScrollView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.include_error_view;
      View includeErrorView = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorView == null) {
        break missingId;
      }
      // Runs before recycler_view and swipe_refresh_layout are checked, so anything it throws
      // escapes ahead of those lookups and their message.
      ErrorLayoutBinding binding_includeErrorView = ErrorLayoutBinding.bind(includeErrorView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new SwipeListBinding((FrameLayout) rootView, btnGoToTop, doubtProgressBar, emptyView,
          binding_includeErrorView, recyclerView, rootContainer, swipeRefreshLayout);
    }
    // Example: if swipe_refresh_layout is absent, id still holds that value and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
