/*
 * Holds the views of the edit_profile_activity layout under a RelativeLayout root. inflate()
 * inflates that layout detached, adds it to a parent only when asked, and hands the root to
 * bind(). bind() resolves twenty-nine ids one at a time in a fixed order, takes containerLayout
 * from the root itself, and passes every view to the constructor. The first id that is not found
 * ends the search with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.R;

public final class EditProfileBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The layout root; getRoot() returns it, and bind() also passes this same object as
   * containerLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under R.id.DOB_view, an id whose name differs from this field's name.
   */
  @NonNull
  public final RelativeLayout DOBContainer;

  @NonNull
  public final TextView accountHolderEmail;

  @NonNull
  public final TextView accountHolderName;

  /**
   * Declared as SimpleDraweeView, so bind() throws ClassCastException if the view under
   * accountHolderPicture is of another class.
   */
  @NonNull
  public final SimpleDraweeView accountHolderPicture;

  /**
   * Not looked up by id: bind() casts the root itself to RelativeLayout, so this field and
   * rootView hold the same object.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout categoryLabelView;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final ImageView categoryTooltip;

  @NonNull
  public final RelativeLayout categoryView;

  @NonNull
  public final LinearLayout change;

  @NonNull
  public final LinearLayout closeIcon;

  @NonNull
  public final LinearLayout dobLabelView;

  @NonNull
  public final RelativeLayout dobLyt;

  @NonNull
  public final ImageView dobTooltip;

  /**
   * Declared as TextView, so bind() accepts any TextView found under editText_DOB.
   */
  @NonNull
  public final TextView editTextDOB;

  @NonNull
  public final TextInputLayout editTextFullNameLayout;

  @NonNull
  public final TextInputEditText editTextMobileNumber;

  @NonNull
  public final ImageView editThumb;

  @NonNull
  public final RelativeLayout mobileView;

  @NonNull
  public final TextView pass;

  @NonNull
  public final RelativeLayout passwordView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final LinearLayout saveBtnLyt;

  @NonNull
  public final ImageView successIcon;

  @NonNull
  public final FrameLayout thumbnailContainer;

  /**
   * A separate view from pass: this one comes from R.id.txtPassword, while pass is a TextView
   * under R.id.pass.
   */
  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final FrameLayout verify;

  @NonNull
  public final TextView verifyNumber;

  public EditProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout DOBContainer, @NonNull TextView accountHolderEmail,
      @NonNull TextView accountHolderName, @NonNull SimpleDraweeView accountHolderPicture,
      @NonNull RelativeLayout containerLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout categoryLabelView, @NonNull Spinner categorySpinner,
      @NonNull ImageView categoryTooltip, @NonNull RelativeLayout categoryView,
      @NonNull LinearLayout change, @NonNull LinearLayout closeIcon,
      @NonNull LinearLayout dobLabelView, @NonNull RelativeLayout dobLyt,
      @NonNull ImageView dobTooltip, @NonNull TextView editTextDOB,
      @NonNull TextInputLayout editTextFullNameLayout,
      @NonNull TextInputEditText editTextMobileNumber, @NonNull ImageView editThumb,
      @NonNull RelativeLayout mobileView, @NonNull TextView pass,
      @NonNull RelativeLayout passwordView, @NonNull ProgressBar progressBar,
      @NonNull TextView saveBtn, @NonNull LinearLayout saveBtnLyt,
      @NonNull ImageView successIcon, @NonNull FrameLayout thumbnailContainer,
      @NonNull EditText txtPassword, @NonNull FrameLayout verify, @NonNull TextView verifyNumber) {
    // Assignments follow parameter order one to one; because many parameters share a type, a call
    // with arguments out of order still compiles.
    this.rootView = rootView;
    this.DOBContainer = DOBContainer;
    this.accountHolderEmail = accountHolderEmail;
    this.accountHolderName = accountHolderName;
    this.accountHolderPicture = accountHolderPicture;
    this.containerLayout = containerLayout;
    this.appBarLayout = appBarLayout;
    this.categoryLabelView = categoryLabelView;
    this.categorySpinner = categorySpinner;
    this.categoryTooltip = categoryTooltip;
    this.categoryView = categoryView;
    this.change = change;
    this.closeIcon = closeIcon;
    this.dobLabelView = dobLabelView;
    this.dobLyt = dobLyt;
    this.dobTooltip = dobTooltip;
    this.editTextDOB = editTextDOB;
    this.editTextFullNameLayout = editTextFullNameLayout;
    this.editTextMobileNumber = editTextMobileNumber;
    this.editThumb = editThumb;
    this.mobileView = mobileView;
    this.pass = pass;
    this.passwordView = passwordView;
    this.progressBar = progressBar;
    this.saveBtn = saveBtn;
    this.saveBtnLyt = saveBtnLyt;
    this.successIcon = successIcon;
    this.thumbnailContainer = thumbnailContainer;
    this.txtPassword = txtPassword;
    this.verify = verify;
    this.verifyNumber = verifyNumber;
  }

  /**
   * Returns the root typed as RelativeLayout, narrowing the View type that ViewBinding.getRoot()
   * declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back with no parent and no layout
   * params derived from one.
   */
  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and any
    // actual attach happens in the addView below.
    View root = inflater.inflate(R.layout.edit_profile_activity, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    // The new root goes through the same lookups as any view passed to bind(), so a layout lacking
    // one of the ids fails here.
    return bind(root);
  }

  /**
   * Each lookup either yields a view or breaks out of the labeled block; a view of the wrong class
   * throws ClassCastException at its cast instead of reaching the missing-id path.
   */
  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // On the first missing view, the id is left set for the error message below.
    int id;
    // The block's only normal exit is the return at its end; every break lands on the error lines
    // after it.
    missingId: {
      // Lookup order decides the message: if both accountHolderName and verify were absent, the
      // error would name accountHolderName, since its lookup runs first.
      id = R.id.DOB_view;
      RelativeLayout DOBContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (DOBContainer == null) {
        break missingId;
      }

      id = R.id.accountHolderEmail;
      TextView accountHolderEmail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountHolderEmail == null) {
        break missingId;
      }

      id = R.id.accountHolderName;
      TextView accountHolderName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountHolderName == null) {
        break missingId;
      }

      id = R.id.accountHolderPicture;
      SimpleDraweeView accountHolderPicture = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountHolderPicture == null) {
        break missingId;
      }

      // Needs no null check, but this cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.category_labelView;
      LinearLayout categoryLabelView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryLabelView == null) {
        break missingId;
      }

      id = R.id.category_spinner;
      Spinner categorySpinner = (Spinner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.category_tooltip;
      ImageView categoryTooltip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryTooltip == null) {
        break missingId;
      }

      id = R.id.category_view;
      RelativeLayout categoryView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryView == null) {
        break missingId;
      }

      id = R.id.change;
      LinearLayout change = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.close_icon;
      LinearLayout closeIcon = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.dob_labelView;
      LinearLayout dobLabelView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dobLabelView == null) {
        break missingId;
      }

      id = R.id.dob_lyt;
      RelativeLayout dobLyt = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dobLyt == null) {
        break missingId;
      }

      id = R.id.dob_tooltip;
      ImageView dobTooltip = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dobTooltip == null) {
        break missingId;
      }

      id = R.id.editText_DOB;
      TextView editTextDOB = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextDOB == null) {
        break missingId;
      }

      id = R.id.editText_fullName_layout;
      TextInputLayout editTextFullNameLayout = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextFullNameLayout == null) {
        break missingId;
      }

      id = R.id.editText_mobile_number;
      TextInputEditText editTextMobileNumber = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editTextMobileNumber == null) {
        break missingId;
      }

      id = R.id.edit_thumb;
      ImageView editThumb = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (editThumb == null) {
        break missingId;
      }

      id = R.id.mobile_view;
      RelativeLayout mobileView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mobileView == null) {
        break missingId;
      }

      id = R.id.pass;
      TextView pass = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }

      id = R.id.password_view;
      RelativeLayout passwordView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_btn;
      TextView saveBtn = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.save_btn_lyt;
      LinearLayout saveBtnLyt = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveBtnLyt == null) {
        break missingId;
      }

      id = R.id.success_icon;
      ImageView successIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (successIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail_container;
      FrameLayout thumbnailContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.txtPassword;
      EditText txtPassword = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.verify;
      FrameLayout verify = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twenty-nine ids were found.
      id = R.id.verify_number;
      TextView verifyNumber = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verifyNumber == null) {
        break missingId;
      }

      // rootView is cast again for the rootView parameter and was already passed as
      // containerLayout, so both fields refer to the root.
      return new EditProfileBinding((RelativeLayout) rootView, DOBContainer, accountHolderEmail,
          accountHolderName, accountHolderPicture, containerLayout, appBarLayout, categoryLabelView,
          categorySpinner, categoryTooltip, categoryView, change, closeIcon, dobLabelView, dobLyt,
          dobTooltip, editTextDOB, editTextFullNameLayout, editTextMobileNumber, editThumb,
          mobileView, pass, passwordView, progressBar, saveBtn, saveBtnLyt, successIcon,
          thumbnailContainer, txtPassword, verify, verifyNumber);
    }
    // id still holds the value of the lookup that failed, because each step sets id before
    // searching; getResourceName turns it into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
