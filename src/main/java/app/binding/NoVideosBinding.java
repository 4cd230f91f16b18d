/*
 * Binds an empty-state layout with a header text and an image under a RelativeLayout root; bind
 * looks up both children by ID and fails with an exception that names the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoVideosBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CPTextView header;

  @NonNull
  public final ImageView noVideos;

  public NoVideosBinding(@NonNull RelativeLayout rootView, @NonNull CPTextView header,
      @NonNull ImageView noVideos) {
    this.rootView = rootView;
    this.header = header;
    this.noVideos = noVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoVideosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.header;
      CPTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.no_videos;
      ImageView noVideos = ViewBindings.findChildViewById(rootView, id);
      if (noVideos == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here, after both lookups pass.
      return new NoVideosBinding((RelativeLayout) rootView, header, noVideos);
    }
    // id holds the ID whose lookup failed, either header or no_videos, and getResourceName turns
    // it into its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
