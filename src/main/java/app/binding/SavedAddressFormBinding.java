/*
 * Binds a form sheet's views to typed fields and exposes the same views under a second set of role
 * names. bind looks up eleven child ids in order, throws a NullPointerException naming the first
 * one missing, and passes the found views with the root to the constructor. The constructor copies
 * each view into its original field and into its role alias, so both names refer to one object.
 * The binding is built from an existing view tree through bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class SavedAddressFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView close;

  /**
   * Same object as rootView, because bind takes the root itself here instead of looking up a
   * child.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextInputEditText fullNameEt;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextInputEditText phoneNumberEt;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final CPTextView saveAddress;

  /**
   * Found as a plain View, so bind applies no cast to it.
   */
  @NonNull
  public final View topView;

  // The contact details sheet reads these views under the names of their roles.
  @NonNull
  public final View overlay;

  @NonNull
  public final RelativeLayout sheetContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CPTextView continueButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText mobileInput;

  @NonNull
  public final TextInputLayout mobileInputLayout;

  public SavedAddressFormBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull ImageView close, @NonNull FrameLayout frameLayout,
      @NonNull TextInputEditText fullNameEt, @NonNull TextInputLayout fullNameLayout,
      @NonNull TextView header, @NonNull LinearLayout linearLayout,
      @NonNull TextInputEditText phoneNumberEt, @NonNull TextInputLayout phoneNumberLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull CPTextView saveAddress,
      @NonNull View topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.close = close;
    this.frameLayout = frameLayout;
    this.fullNameEt = fullNameEt;
    this.fullNameLayout = fullNameLayout;
    this.header = header;
    this.linearLayout = linearLayout;
    this.phoneNumberEt = phoneNumberEt;
    this.phoneNumberLayout = phoneNumberLayout;
    this.relativeLayout = relativeLayout;
    this.saveAddress = saveAddress;
    this.topView = topView;
    // The role fields are assigned from the same parameters, so overlay and topView, or
    // continueButton and saveAddress, always point at the same view. Setting text or listeners
    // through either name affects one widget.
    this.overlay = topView;
    this.sheetContainer = bottomView;
    this.backButton = close;
    this.continueButton = saveAddress;
    this.nameInput = fullNameEt;
    this.nameInputLayout = fullNameLayout;
    this.mobileInput = phoneNumberEt;
    this.mobileInputLayout = phoneNumberLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The caller supplies an already inflated root that must contain every id looked up below.
   */
  @NonNull
  public static SavedAddressFormBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. If phone_number_et is absent, the six
    // earlier ids were found, the last four are never checked, and the message names
    // phone_number_et.
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a FrameLayout throws
      // ClassCastException here, even if later ids are also missing.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.full_name_et;
      TextInputEditText fullNameEt = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fullNameEt == null) {
        break missingId;
      }

      id = R.id.full_name_layout;
      TextInputLayout fullNameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      TextInputEditText phoneNumberEt = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.phone_number_layout;
      TextInputLayout phoneNumberLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.save_address;
      CPTextView saveAddress = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as frameLayout.
      return new SavedAddressFormBinding((FrameLayout) rootView, bottomView, close, frameLayout,
          fullNameEt, fullNameLayout, header, linearLayout, phoneNumberEt, phoneNumberLayout,
          relativeLayout, saveAddress, topView);
    }
    // getResourceName gives the failing id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
