/*
 * Holds the seven views of a feed prompt layout under a FrameLayout root. bind() looks up six
 * child views by id in a fixed order and, on success, passes them with the root to the
 * constructor. The first id not found stops the search and is reported by name in a
 * NullPointerException. There is no inflate(), so the caller inflates the layout and passes its
 * root in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FeedPromptBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView applyView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView newFeedView;

  @NonNull
  public final ImageView oldFeedView;

  /**
   * Typed as plain View, so bind() keeps whatever view carries that id.
   */
  @NonNull
  public final View topView;

  public FeedPromptBinding(@NonNull FrameLayout rootView, @NonNull TextView applyView,
      @NonNull LinearLayout bottomView, @NonNull ImageView closeView,
      @NonNull ImageView newFeedView, @NonNull ImageView oldFeedView, @NonNull View topView) {
    this.rootView = rootView;
    this.applyView = applyView;
    this.bottomView = bottomView;
    this.closeView = closeView;
    this.newFeedView = newFeedView;
    this.oldFeedView = oldFeedView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPromptBinding bind(@NonNull View rootView) {
    // On the first missing view, the id is left set for the error message below.
    int id;
    // Each break jumps past the return to the error path, so views after the first missing one are
    // never looked up.
    missingId: {
      id = com.torvador.app.R.id.apply;
      TextView applyView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyView == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.bottom_view;
      LinearLayout bottomView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.close;
      ImageView closeView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.new_feed_view;
      ImageView newFeedView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (newFeedView == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.old_feed_view;
      ImageView oldFeedView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (oldFeedView == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.top_view;
      // No cast here, unlike the other lookups, so a view of any class passes.
      View topView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException; a child of the
      // wrong class throws the same at its own lookup.
      return new FeedPromptBinding((FrameLayout) rootView, applyView, bottomView, closeView,
          newFeedView, oldFeedView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
