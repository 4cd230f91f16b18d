/*
 * Wraps a card view whose single required child, the ranker list container, is found by id in
 * bind().
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopRankerListBinding implements ViewBinding {
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final LinearLayout rankerListContainer;

  public TopRankerListBinding(@NonNull CardView rootCard,
      @NonNull LinearLayout rankerListContainer) {
    this.rootCard = rootCard;
    this.rankerListContainer = rankerListContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  /**
   * The caller supplies a root that is already inflated, and it must be a CardView or the cast at
   * construction throws a ClassCastException.
   */
  @NonNull
  public static TopRankerListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topRankerListContainer;
      LinearLayout rankerListContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      // If the container is not found, control jumps past the return, and the exception names
      // R.id.topRankerListContainer through getResourceName.
      if (rankerListContainer == null) {
        break missingId;
      }

      return new TopRankerListBinding((CardView) rootView, rankerListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
