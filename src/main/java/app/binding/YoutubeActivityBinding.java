/*
 * Typed holder for the video screen layout: an app bar, a toolbar, a search bar, a frame for
 * content, a progress bar, a refresh control, and two state panels for no videos and no
 * connection. inflate creates the layout, and bind resolves eight children in a fixed order. Three
 * of those children are included layouts handed to their own binding classes, so the holder
 * exposes nested bindings for them. The first missing id ends bind with a NullPointerException
 * naming it. The CoordinatorLayout root is stored both as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import app.api.ViewIds;

public final class YoutubeActivityBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final EmptyStateBinding2 noVideosLayout;

  @NonNull
  public final NoInternetBinding noInternetLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Kept as a plain View, so its class is not checked here.
   */
  @NonNull
  public final View refreshVideosView;

  @NonNull
  public final SearchFilterBinding searchView;

  @NonNull
  public final Toolbar toolbar;

  public YoutubeActivityBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final CoordinatorLayout contentLayout,
      @NonNull final FrameLayout frameLayout, @NonNull final EmptyStateBinding2 noVideosLayout,
      @NonNull final NoInternetBinding noInternetLayout,
      @NonNull final ContentLoadingProgressBar progressBar, @NonNull final View refreshVideosView,
      @NonNull final SearchFilterBinding searchView, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.noVideosLayout = noVideosLayout;
    this.noInternetLayout = noInternetLayout;
    this.progressBar = progressBar;
    this.refreshVideosView = refreshVideosView;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and its layout params are not resolved
    // against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing attach false and then calling addView means the method returns the inflated root
    // rather than the parent. A null parent with attachToParent true fails at addView.
    final View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeActivityBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      final AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Assigned between lookups but uses no id, so it can never be the view reported when
      // something is missing.
      final CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = ViewIds.frame_layout;
      final FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.lay_no_videos;
      final View layNoVideos = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layNoVideos == null) {
        break missingId;
      }
      // The nested bind runs at once, before no_internet and the later ids are checked, so a
      // problem inside the included layout surfaces ahead of them.
      final EmptyStateBinding2 noVideosLayout = EmptyStateBinding2.bind(layNoVideos);

      id = ViewIds.no_internet;
      final View noInternet = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noInternet == null) {
        break missingId;
      }
      final NoInternetBinding noInternetLayout = NoInternetBinding.bind(noInternet);

      id = ViewIds.progressBar;
      final ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.refresh_videos;
      final View refreshVideosView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (refreshVideosView == null) {
        break missingId;
      }

      id = ViewIds.search_view;
      final View searchView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      // The raw included view is only used to build this binding; the holder keeps
      // searchViewBinding, not the view.
      final SearchFilterBinding searchViewBinding = SearchFilterBinding.bind(searchView);

      id = ViewIds.toolbar;
      final Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Argument order must follow the constructor; the three nested bindings take the slots of
      // their included views.
      return new YoutubeActivityBinding((CoordinatorLayout) rootView, appBarLayout, contentLayout,
          frameLayout, noVideosLayout, noInternetLayout, progressBar, refreshVideosView,
          searchViewBinding, toolbar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
