/*
 * Holds the views of the rating prompt: heading, body, an image, a linear layout, and the cancel
 * and rate-now text views under a ConstraintLayout root. inflate() inflates fragment_rating_us
 * detached, adds it to the parent only when asked, then calls bind(). bind() looks up six ids in
 * order and throws a NullPointerException naming the first one missing. cancelText and rateNowText
 * are second names for the cancel and rateNow views, set in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;

public final class RatingUsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView rateNow;

  // The rate-app sheet reads these views under the names of their roles.
  public final TextView cancelText;
  /**
   * Same object as rateNow, so anything done through either field affects one view.
   */
  public final TextView rateNowText;

  public RatingUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull TextView cancel, @NonNull TextView heading, @NonNull ImageView imgComment,
      @NonNull LinearLayout linearLayout, @NonNull TextView rateNow) {
    this.rootView = rootView;
    this.body = body;
    this.cancel = cancel;
    this.heading = heading;
    this.imgComment = imgComment;
    this.linearLayout = linearLayout;
    this.rateNow = rateNow;
    // Copies the field assigned above rather than taking another parameter, so both names refer to
    // the one view passed as cancel.
    this.cancelText = this.cancel;
    this.rateNowText = this.rateNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from parent while the
    // view stays detached until the addView below.
    View root = inflater.inflate(R.layout.fragment_rating_us, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingUsBinding bind(@NonNull View rootView) {
    // On the first missing view, the id is left set for the error message below.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.imgComment;
      ImageView imgComment = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rate_now;
      TextView rateNow = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rateNow == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new RatingUsBinding((ConstraintLayout) rootView, body, cancel, heading, imgComment,
          linearLayout, rateNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
