/*
 * Typed holder for the search result screen: an app bar with a toolbar and a frame for content,
 * under a ConstraintLayout root. The single-argument inflate delegates to the full one with no
 * parent. The full inflate creates the layout and passes it to bind. bind resolves three children
 * in order and throws a NullPointerException naming the first id that is missing. The root is
 * stored twice, as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import app.api.ViewIds;

public final class YoutubeSearchResultBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Toolbar toolbar;

  public YoutubeSearchResultBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppBarLayout appBarLayout, @NonNull final ConstraintLayout contentLayout,
      @NonNull final FrameLayout frameLayout, @NonNull final Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentLayout = contentLayout;
    this.frameLayout = frameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeSearchResultBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeSearchResultBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so the binding's root is the new
    // layout. attachToParent with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.youtube_search_result_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeSearchResultBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.appBarLayout;
      final AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root needs no lookup but must be a ConstraintLayout, or this cast throws a
      // ClassCastException before frame_layout is checked.
      final ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.frame_layout;
      final FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      final Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new YoutubeSearchResultBinding((ConstraintLayout) rootView, appBarLayout,
          contentLayout, frameLayout, toolbar);
    }
    // Reached only through a break, with id still naming the lookup that failed.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
