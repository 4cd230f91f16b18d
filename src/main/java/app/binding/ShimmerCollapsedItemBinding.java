/*
 * Binds a collapsed shimmer placeholder item: a ShimmerFrameLayout root holding a time text, a
 * title and a top image. Only bind is offered, so the caller inflates the layout and passes its
 * root in. bind finds the three children by ID, uses the root itself as shimmer, and throws with
 * the ID of the first child it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;

public final class ShimmerCollapsedItemBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  /**
   * Bound from the ID agoTime, whose name does not match this field's name.
   */
  @NonNull
  public final AppCompatTextView agoText;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Bound from the ID topView, not from an ID named after this field.
   */
  @NonNull
  public final SimpleDraweeView topImage;

  public ShimmerCollapsedItemBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatTextView agoText, @NonNull ShimmerFrameLayout shimmer,
      @NonNull AppCompatTextView title, @NonNull SimpleDraweeView topImage) {
    this.rootView = rootView;
    this.agoText = agoText;
    this.shimmer = shimmer;
    this.title = title;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCollapsedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agoTime;
      AppCompatTextView agoText = ViewBindings.findChildViewById(rootView, id);
      if (agoText == null) {
        break missingId;
      }

      // shimmer and rootView are the same object. The cast throws ClassCastException if the root
      // is not a ShimmerFrameLayout, and it runs only after agoTime has been found.
      ShimmerFrameLayout shimmer = (ShimmerFrameLayout) rootView;

      id = com.torvador.app.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topView;
      SimpleDraweeView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      return new ShimmerCollapsedItemBinding((ShimmerFrameLayout) rootView, agoText, shimmer, title,
          topImage);
    }
    // id holds whichever of agoTime, title or topView was missing, so the message names that one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
