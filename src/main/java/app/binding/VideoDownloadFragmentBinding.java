/*
 * Typed holder for the video download screen: a FrameLayout root with an included empty-state
 * layout and a RecyclerView. inflate creates the layout and passes the root to bind, which binds
 * the included layout through EmptyViewBinding and then checks for the list. A missing view stops
 * bind with a NullPointerException that names the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoDownloadFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EmptyViewBinding emptyBinding;

  @NonNull
  public final RecyclerView recyclerView;

  public VideoDownloadFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyViewBinding emptyBinding, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyBinding = emptyBinding;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDownloadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent; the root is
    // added to parent afterwards when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.video_download_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDownloadFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.emptyView;
      // Only the presence of the included layout's root is checked here, before it is handed to
      // EmptyViewBinding.bind.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // EmptyViewBinding.bind may throw for a view missing inside the included layout, before the
      // list is checked.
      EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new VideoDownloadFragmentBinding((FrameLayout) rootView, emptyBinding, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
