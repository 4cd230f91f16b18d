/*
 * Typed holder for the videos screen, with a RelativeLayout root, a no-videos area, an included
 * no-videos layout, a loading bar, a list and a shadow view. bind looks up the five required
 * children in order and binds the included one through NoVideosBinding. The first child missing
 * stops it with a NullPointerException naming that child. There is no inflate method, so the
 * caller inflates the layout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideosFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layNoVideos;

  @NonNull
  public final NoVideosBinding noVideos;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as a plain View; its presence is checked, and the code needs no subtype.
   */
  @NonNull
  public final View shadow;

  public VideosFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layNoVideos, @NonNull NoVideosBinding noVideos,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull View shadow) {
    this.rootView = rootView;
    this.layNoVideos = layNoVideos;
    this.noVideos = noVideos;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.lay_no_videos;
      RelativeLayout layNoVideos = ViewBindings.findChildViewById(rootView, id);
      if (layNoVideos == null) {
        break missingId;
      }

      // The included layout's root is found under its own id here; NoVideosBinding.bind then
      // checks the views inside it and may throw before the rest are looked up.
      id = R.id.no_videos_view;
      View noVideos = ViewBindings.findChildViewById(rootView, id);
      if (noVideos == null) {
        break missingId;
      }
      NoVideosBinding noVideosBinding = NoVideosBinding.bind(noVideos);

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

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast without a lookup and throws ClassCastException if it is not a
      // RelativeLayout.
      return new VideosFragmentBinding((RelativeLayout) rootView, layNoVideos, noVideosBinding,
          progressBar, recyclerView, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
