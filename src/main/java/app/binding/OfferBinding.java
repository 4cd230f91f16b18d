/*
 * Wraps an already inflated offer layout in typed fields: a ConstraintLayout root, an offer image,
 * a close image and three CPTextView texts. bind finds each required child by id and reports the
 * first missing one by its resource name. The constructor also fills two alias fields that share
 * views with the primary fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class OfferBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView cpTextView;

  /** The referral banner's text. */
  public final CPTextView referText;

  @NonNull
  public final ImageView imgCross;

  @NonNull
  public final ImageView imgOffer;

  @NonNull
  public final ConstraintLayout rootLayout;

  /** The referral banner, clicked to open the referral screen. */
  public final ConstraintLayout referBanner;

  @NonNull
  public final CPTextView textView11;

  @NonNull
  public final CPTextView textView12;

  public OfferBinding(@NonNull ConstraintLayout rootView, @NonNull CPTextView cpTextView,
      @NonNull ImageView imgCross, @NonNull ImageView imgOffer,
      @NonNull ConstraintLayout rootLayout, @NonNull CPTextView textView11,
      @NonNull CPTextView textView12) {
    this.rootView = rootView;
    this.cpTextView = cpTextView;
    // referText is assigned from the field just set, so it is the same view as cpTextView; it
    // carries no @NonNull, yet it holds whatever non-null argument came in for cpTextView.
    this.referText = this.cpTextView;
    this.imgCross = imgCross;
    this.imgOffer = imgOffer;
    this.rootLayout = rootLayout;
    // referBanner, like rootLayout, ends up as the root view itself, because bind passes the root
    // as rootLayout.
    this.referBanner = this.rootLayout;
    this.textView11 = textView11;
    this.textView12 = textView12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CPTextView;
      CPTextView cpTextView = ViewBindings.findChildViewById(rootView, id);
      if (cpTextView == null) {
        break missingId;
      }

      id = R.id.imgCross;
      ImageView imgCross = ViewBindings.findChildViewById(rootView, id);
      if (imgCross == null) {
        break missingId;
      }

      id = R.id.img_offer;
      ImageView imgOffer = ViewBindings.findChildViewById(rootView, id);
      if (imgOffer == null) {
        break missingId;
      }

      // No lookup here: the root doubles as rootLayout, and a root of another type throws
      // ClassCastException at this point, after the first three children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView11;
      CPTextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      CPTextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      return new OfferBinding((ConstraintLayout) rootView, cpTextView, imgCross, imgOffer,
          rootLayout, textView11, textView12);
    }
    // Only a break reaches this line, with id naming the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
