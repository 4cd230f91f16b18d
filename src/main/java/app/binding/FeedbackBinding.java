/*
 * Wraps a feedback card whose root must be a CardView holding a LinearLayout and a RatingBar. bind
 * looks up both children and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.torvador.app.R;
import com.torvador.widget.RatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout feedbackLayout;

  @NonNull
  public final RatingBar ratingBar;

  public FeedbackBinding(@NonNull CardView rootView, @NonNull LinearLayout feedbackLayout,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.feedbackLayout = feedbackLayout;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The LinearLayout is found by the id cardViewFeedback, although the field is named
      // feedbackLayout.
      id = R.id.cardViewFeedback;
      LinearLayout feedbackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.ratingBarFeedback;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a non-CardView root fails here
      // with ClassCastException.
      return new FeedbackBinding((CardView) rootView, feedbackLayout, ratingBar);
    }
    // id still holds the failed lookup's id when control leaves the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
