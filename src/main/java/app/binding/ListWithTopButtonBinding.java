/*
 * Holds the views of a refreshable list with a go-to-top button, a bottom text and a progress
 * indicator, all under a frame root. Callers inflate the layout and pass its root to bind. bind
 * looks the children up in a fixed order and throws with the resource name of the first missing
 * one. Otherwise it builds the holder, in which frame is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListWithTopButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView bottomView;

  @NonNull
  public final Button btnGoToTop;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as root.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ListWithTopButtonBinding(@NonNull FrameLayout root, @NonNull TextView bottomView,
      @NonNull Button btnGoToTop, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout frame,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.bottomView = bottomView;
    this.btnGoToTop = btnGoToTop;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.frame = frame;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListWithTopButtonBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    missingId: {
      id = com.torvador.app.R.id.bottom_view;
      TextView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.btn_go_to_top;
      Button btnGoToTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToTop == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.progress_bar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This cast sits between the lookups. A root that is not a FrameLayout therefore throws
      // ClassCastException only after the first four children are found, and before
      // swipe_refresh_layout is checked.
      FrameLayout frame = (FrameLayout) rootView;

      id = com.torvador.app.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ListWithTopButtonBinding((FrameLayout) rootView, bottomView, btnGoToTop,
          progressBar, recyclerView, frame, swipeRefresh);
    }
    // The message names whichever id was being looked up at the break, for example
    // swipe_refresh_layout when only that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
