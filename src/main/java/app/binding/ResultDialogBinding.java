/*
 * Holds typed references to a result dialog's two buttons, cancel icon, result icon and title
 * inside a ConstraintLayout root. bind finds each child by id in order and either builds the
 * holder from all five or throws with the resource name of the first one absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnEdit;

  @NonNull
  public final AppCompatButton btnProceed;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final AppCompatImageView iconResult;

  @NonNull
  public final CPTextView tvTitle;

  public ResultDialogBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton btnEdit,
      @NonNull AppCompatButton btnProceed, @NonNull AppCompatImageView cancel,
      @NonNull AppCompatImageView iconResult, @NonNull CPTextView tvTitle) {
    this.root = root;
    this.btnEdit = btnEdit;
    this.btnProceed = btnProceed;
    this.cancel = cancel;
    this.iconResult = iconResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResultDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that failed.
    int id;
    missingId: {
      id = R.id.btn_edit;
      AppCompatButton btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_proceed;
      AppCompatButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.icon_result;
      AppCompatImageView iconResult = ViewBindings.findChildViewById(rootView, id);
      if (iconResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CPTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, not searched for; a root that is not a ConstraintLayout throws
      // ClassCastException even when all five children exist.
      return new ResultDialogBinding((ConstraintLayout) rootView, btnEdit, btnProceed, cancel,
          iconResult, tvTitle);
    }
    // Converts the failing id to its resource name, for instance the name of R.id.btn_proceed when
    // that button is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
