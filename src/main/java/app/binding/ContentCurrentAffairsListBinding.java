/*
 * Wraps the views of the current-affairs list layout in one object, so callers reach each view
 * through a typed field instead of repeated id lookups. Either inflate creates the layout and
 * hands its root to bind, or bind is called directly on an existing view tree. bind looks up each
 * required child in a fixed order and stops at the first one that is absent. The no-result area is
 * exposed as its own nested binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

public final class ContentCurrentAffairsListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Refers to the same object as root, because bind passes the cast root view for both parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final NoResultBinding noResult;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  public ContentCurrentAffairsListBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull NoResultBinding noResult, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.noResult = noResult;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentCurrentAffairsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, no container layout parameters are applied and the
    // root is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCurrentAffairsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout's own root rather than the
    // parent; attaching is done by hand below. When attachToParent is true the parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.content_current_affairs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCurrentAffairsListBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The cast needs rootView to be a CoordinatorLayout; any other root type throws
      // ClassCastException instead of the missing-view error below.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.no_result;
      View noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }
      // The included no-result view gets its own binding, so its children are checked by
      // NoResultBinding.bind at this point.
      NoResultBinding binding_noResult = NoResultBinding.bind(noResult);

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
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ContentCurrentAffairsListBinding((CoordinatorLayout) rootView, appBar, coordinator,
          binding_noResult, progressBar, recyclerView, swipeRefresh, toolbar);
    }
    // id still holds the last id tried, so a missing toolbar gives a message ending in its full
    // resource name, in the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
