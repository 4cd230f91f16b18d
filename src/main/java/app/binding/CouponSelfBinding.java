/*
 * Gives typed access to three required child views of an already inflated view. bind looks up all
 * three under the given root and builds the instance only when every one is found; otherwise it
 * throws and names the first missing view's id. getRoot returns the same view that was passed to
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for the coupon sheet's included self-entry row: the code field, its apply button and
 * the progress shown while the code is checked.
 */
public final class CouponSelfBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText couponEditText;

  @NonNull
  public final TextView applyCouponButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private CouponSelfBinding(@NonNull View rootView, @NonNull EditText couponEditText,
      @NonNull TextView applyCouponButton, @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.couponEditText = couponEditText;
    this.applyCouponButton = applyCouponButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponSelfBinding bind(@NonNull View rootView) {
    // Null is rejected before any lookup, despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    EditText couponEditText = ViewBindings.findChildViewById(rootView, R.id.edittext_coupon);
    TextView applyCouponButton = ViewBindings.findChildViewById(rootView, R.id.apply_self_coupon);
    ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
    // Picks the first missing view in field order, and 0 means all three were found. For example,
    // if the edit text is present but the button is missing, id becomes apply_self_coupon, even
    // when the progress bar is missing too.
    int id = couponEditText == null ? R.id.edittext_coupon
        : applyCouponButton == null ? R.id.apply_self_coupon
        : progressBar == null ? R.id.progress_bar : 0;
    if (id != 0) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(id));
    }
    return new CouponSelfBinding(rootView, couponEditText, applyCouponButton, progressBar);
  }
}
