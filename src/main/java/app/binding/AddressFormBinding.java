/*
 * Holds typed references to the views of an address entry form: name, flat number, area, landmark,
 * city, state, pin code and phone fields (each a TextInputLayout paired with its
 * TextInputEditText), a header with a close icon, a save control, a scroll container and two
 * progress bars. The static bind method looks up each child by resource ID under a
 * ConstraintLayout root and passes the views to the constructor. One missing ID is enough to stop
 * binding with an exception that names it. When the object is built by bind, the root view is also
 * stored as rootContainer and contentLayout, so all three fields refer to one view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is final and set once in the constructor; callers read the fields directly, and
 * no method changes them later.
 */
public final class AddressFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout areaLayout;

  @NonNull
  public final TextInputEditText areaEt;

  @NonNull
  public final TextInputLayout cityLayout;

  @NonNull
  public final TextInputEditText cityEt;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextInputLayout flatNumberLayout;

  @NonNull
  public final TextInputEditText flatNumberEt;

  @NonNull
  public final TextInputLayout fullNameLayout;

  @NonNull
  public final TextInputEditText fullNameEt;

  @NonNull
  public final TextView header;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final TextInputLayout landmarkLayout;

  @NonNull
  public final TextInputEditText landmarkEt;

  @NonNull
  public final TextInputLayout phoneNumberLayout;

  @NonNull
  public final TextInputEditText phoneNumberEt;

  @NonNull
  public final TextInputLayout pinCodeLayout;

  @NonNull
  public final TextInputEditText pincodeEt;

  /**
   * This is one of two ContentLoadingProgressBar fields; bind looks it up under
   * pincode_progress_bar, which is separate from the progressBar ID, so both must exist in the
   * layout.
   */
  @NonNull
  public final ContentLoadingProgressBar pincodeProgressBar;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * This field is not found by ID: bind fills it by casting the root view, so it is the same
   * object as rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final CPTextView saveAddress;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout stateLayout;

  @NonNull
  public final TextInputEditText stateEt;

  @NonNull
  public final View view6;

  // The address sheet animates this container as contentLayout.
  public final ConstraintLayout contentLayout;

  public AddressFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout areaLayout, @NonNull TextInputEditText areaEt,
      @NonNull TextInputLayout cityLayout, @NonNull TextInputEditText cityEt,
      @NonNull ImageView close, @NonNull TextInputLayout flatNumberLayout,
      @NonNull TextInputEditText flatNumberEt, @NonNull TextInputLayout fullNameLayout,
      @NonNull TextInputEditText fullNameEt, @NonNull TextView header,
      @NonNull RelativeLayout headerView, @NonNull TextInputLayout landmarkLayout,
      @NonNull TextInputEditText landmarkEt, @NonNull TextInputLayout phoneNumberLayout,
      @NonNull TextInputEditText phoneNumberEt, @NonNull TextInputLayout pinCodeLayout,
      @NonNull TextInputEditText pincodeEt,
      @NonNull ContentLoadingProgressBar pincodeProgressBar,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ConstraintLayout rootContainer, @NonNull CPTextView saveAddress,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout stateLayout,
      @NonNull TextInputEditText stateEt, @NonNull View view6) {
    this.rootView = rootView;
    this.areaLayout = areaLayout;
    this.areaEt = areaEt;
    this.cityLayout = cityLayout;
    this.cityEt = cityEt;
    this.close = close;
    this.flatNumberLayout = flatNumberLayout;
    this.flatNumberEt = flatNumberEt;
    this.fullNameLayout = fullNameLayout;
    this.fullNameEt = fullNameEt;
    this.header = header;
    this.headerView = headerView;
    this.landmarkLayout = landmarkLayout;
    this.landmarkEt = landmarkEt;
    this.phoneNumberLayout = phoneNumberLayout;
    this.phoneNumberEt = phoneNumberEt;
    this.pinCodeLayout = pinCodeLayout;
    this.pincodeEt = pincodeEt;
    this.pincodeProgressBar = pincodeProgressBar;
    this.progressBar = progressBar;
    this.rootContainer = rootContainer;
    this.saveAddress = saveAddress;
    this.scrollView = scrollView;
    this.stateLayout = stateLayout;
    this.stateEt = stateEt;
    this.view6 = view6;
    // Copied from rootContainer rather than taken from a parameter, so contentLayout always
    // matches whatever container the caller passed as rootContainer.
    this.contentLayout = this.rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Meets the ViewBinding contract with a narrower ConstraintLayout return type, so callers need
    // no cast.
    return rootView;
  }

  /**
   * Resolves 24 child views in layout order and then builds the binding; rootView must be the
   * form's ConstraintLayout.
   */
  @NonNull
  public static AddressFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried;
    // only a pass where every lookup succeeds reaches the return inside it.
    missingId: {
      // id is overwritten before each lookup, so after a break it names the view that was not
      // found; assigning it first also keeps id definitely assigned for the code after the block.
      id = R.id.area;
      // findChildViewById returns null when no view with this ID exists under rootView, and that
      // is the only failure the null check handles; a view found under this ID but of another
      // class fails the assignment with ClassCastException instead.
      TextInputLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = R.id.area_et;
      TextInputEditText areaEt = ViewBindings.findChildViewById(rootView, id);
      if (areaEt == null) {
        break missingId;
      }

      id = R.id.city;
      TextInputLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.city_et;
      TextInputEditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flat_number;
      TextInputLayout flatNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (flatNumberLayout == null) {
        break missingId;
      }

      id = R.id.flat_number_et;
      TextInputEditText flatNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (flatNumberEt == null) {
        break missingId;
      }

      id = R.id.full_name;
      TextInputLayout fullNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.full_name_et;
      TextInputEditText fullNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEt == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_view;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.landmark;
      TextInputLayout landmarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (landmarkLayout == null) {
        break missingId;
      }

      id = R.id.landmark_et;
      TextInputEditText landmarkEt = ViewBindings.findChildViewById(rootView, id);
      if (landmarkEt == null) {
        break missingId;
      }

      id = R.id.phone_number;
      TextInputLayout phoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLayout == null) {
        break missingId;
      }

      id = R.id.phone_number_et;
      TextInputEditText phoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEt == null) {
        break missingId;
      }

      id = R.id.pin_code;
      TextInputLayout pinCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinCodeLayout == null) {
        break missingId;
      }

      id = R.id.pincode_et;
      TextInputEditText pincodeEt = ViewBindings.findChildViewById(rootView, id);
      if (pincodeEt == null) {
        break missingId;
      }

      id = R.id.pincode_progress_bar;
      ContentLoadingProgressBar pincodeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pincodeProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // No lookup happens here: the root itself serves as rootContainer, so a root that is not a
      // ConstraintLayout throws ClassCastException at this cast, after every earlier lookup has
      // passed.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.save_address;
      CPTextView saveAddress = ViewBindings.findChildViewById(rootView, id);
      if (saveAddress == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.state;
      TextInputLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.state_et;
      TextInputEditText stateEt = ViewBindings.findChildViewById(rootView, id);
      if (stateEt == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeed; rootView is cast again for the rootView field,
      // so rootView and rootContainer are the same object.
      return new AddressFormBinding((ConstraintLayout) rootView, areaLayout, areaEt, cityLayout,
          cityEt, close, flatNumberLayout, flatNumberEt, fullNameLayout, fullNameEt, header,
          headerView, landmarkLayout, landmarkEt, phoneNumberLayout, phoneNumberEt, pinCodeLayout,
          pincodeEt, pincodeProgressBar, progressBar, rootContainer, saveAddress, scrollView,
          stateLayout, stateEt, view6);
    }
    // getResourceName turns the integer ID into a package:type/name string; for example, a missing
    // R.id.city_et gives a message ending in :id/city_et.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // partly bound form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
