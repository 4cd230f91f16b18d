/*
 * Holds typed references to the coupon-entry views: a text field, an apply button, a progress bar
 * and their container, under a FrameLayout root. Only bind() is provided, so the caller inflates
 * or already owns the view tree and passes its root in. bind() looks up each child in turn and
 * throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.torvador.app.R;

public final class CouponBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView applyCouponButton;

  @NonNull
  public final EditText couponEditText;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  public CouponBinding(@NonNull FrameLayout rootLayout, @NonNull TextView applyCouponButton,
      @NonNull EditText couponEditText, @NonNull ConstraintLayout mainLayout,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootLayout = rootLayout;
    this.applyCouponButton = applyCouponButton;
    this.couponEditText = couponEditText;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CouponBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Field names differ from the ids: apply_self_coupon fills applyCouponButton and
      // edittext_coupon fills couponEditText.
      id = R.id.apply_self_coupon;
      TextView applyCouponButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyCouponButton == null) {
        break missingId;
      }

      id = R.id.edittext_coupon;
      EditText couponEditText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (couponEditText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException, but only
      // after all four lookups succeed.
      return new CouponBinding((FrameLayout) rootView, applyCouponButton, couponEditText,
          mainLayout, progressBar);
    }
    // Reached only through a break, with id holding the failed lookup, for example progress_bar
    // when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
