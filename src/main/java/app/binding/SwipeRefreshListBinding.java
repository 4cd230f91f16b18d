/*
 * Binds a list screen that has pull-to-refresh, a progress bar and a scrollable empty state,
 * starting from an existing view. bind finds four required children by id in a fixed order and
 * throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final NestedScrollView emptyViewContainer;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public SwipeRefreshListBinding(@NonNull FrameLayout root,
      @NonNull NestedScrollView emptyViewContainer,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    // The root is stored as given, and getRoot returns this same object.
    this.root = root;
    this.emptyViewContainer = emptyViewContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwipeRefreshListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.emptyViewContainer;
      // Searches below rootView, and a null result ends the block.
      NestedScrollView emptyViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewContainer == null) {
        break missingId;
      }

      // The field is typed as ContentLoadingProgressBar, so the view under this id must be one.
      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast, and the SwipeRefreshLayout is a child rather
      // than the root.
      return new SwipeRefreshListBinding((FrameLayout) rootView, emptyViewContainer, progressBar,
          recyclerView, swipeRefreshLayout);
    }
    // For example, if every view except swipe_refresh_layout exists, id is
    // R.id.swipe_refresh_layout here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
