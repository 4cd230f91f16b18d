/*
 * Binds an already inflated list layout: a progress bar, an empty-state view with its own nested
 * binding, a RecyclerView and a SwipeRefreshLayout under a FrameLayout root. No inflate method is
 * offered, so callers pass in a view built elsewhere. bind() returns a filled instance or throws,
 * naming the first required id it could not find.
 */
package app.binding;

import android.view.View;

import com.torvador.app.R;

public final class DoubtListBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.FrameLayout rootView;

  public final androidx.core.widget.ContentLoadingProgressBar doubtProgressBar;

  /**
   * A nested binding rather than a view, so its inner views are reached through it.
   */
  public final ErrorViewBinding emptyView;

  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The same object as rootView, because bind() takes it from the root.
   */
  public final android.widget.FrameLayout rootLayout;

  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  // The doubt list reads these views under the names of their roles.
  public final androidx.core.widget.ContentLoadingProgressBar progressBar;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

  public DoubtListBinding(android.widget.FrameLayout rootView,
      androidx.core.widget.ContentLoadingProgressBar doubtProgressBar,
      ErrorViewBinding emptyView,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.FrameLayout rootLayout,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.doubtProgressBar = doubtProgressBar;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = this.doubtProgressBar;
    this.swipeRefresh = this.swipeRefreshLayout;
  }

  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a FrameLayout, because it is cast to one for both rootLayout and rootView.
   */
  public static DoubtListBinding bind(android.view.View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.doubt_progress_bar;
      androidx.core.widget.ContentLoadingProgressBar doubtProgressBar = (androidx.core.widget.ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.doubt_progress_bar);
      if (doubtProgressBar == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView_base = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.empty_view);
      if (emptyView_base == null) {
        break missingId;
      }
      // The empty view is checked for null first, so the nested bind() runs only on a view that
      // exists; any exception it throws passes straight out of this method instead of producing
      // the message below.
      ErrorViewBinding emptyView = ErrorViewBinding.bind(emptyView_base);

      id = R.id.recycler_view;
      androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because the lookup helper searches only
      // beneath the view it is given. Its place before the swipe lookup does not affect that
      // lookup.
      android.widget.FrameLayout rootLayout = (android.widget.FrameLayout) rootView;

      id = R.id.swipe_refresh_layout;
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new DoubtListBinding((android.widget.FrameLayout) rootView, doubtProgressBar, emptyView,
          recyclerView, rootLayout, swipeRefreshLayout);
    }
    // Reached only by a break, and id then names the last lookup tried, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
