/*
 * Typed holder for the three child views of the youtube_recent_videos layout under a
 * RelativeLayout root. inflate builds the view tree, optionally attaches it, and passes the root
 * to bind, which requires every child and throws naming the first missing id. There is no
 * single-argument inflate, so callers pass a parent argument, which may be null only when
 * attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class YoutubeRecentVideosBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final CPTextView recentHeader;

  public final RecyclerView recyclerView;

  /**
   * A RelativeLayout looked up by id under the root, separate from rootView itself.
   */
  public final RelativeLayout relativeLayout;

  public YoutubeRecentVideosBinding(RelativeLayout rootView, CPTextView recentHeader,
      RecyclerView recyclerView, RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.recentHeader = recentHeader;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static YoutubeRecentVideosBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes the inflater return the layout root itself for bind; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.youtube_recent_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If recent_header is present but recycler_view is not, id stays at
   * recycler_view and the relativeLayout lookup never runs.
   */
  public static YoutubeRecentVideosBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.recent_header;
      CPTextView recentHeader = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recentHeader == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      return new YoutubeRecentVideosBinding((RelativeLayout) rootView, recentHeader, recyclerView,
          relativeLayout);
    }
    // Example message: "Missing required view with ID: com.torvador.app:id/recycler_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
