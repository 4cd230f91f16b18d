package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for a layout with two text views under a LinearLayout root. Only bind is offered, so the
 * layout must already be inflated.
 */
public final class DescriptionEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTitle;

  @NonNull
  public final AppCompatTextView emptyTextView;

  public DescriptionEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descriptionTitle, @NonNull AppCompatTextView emptyTextView) {
    this.rootView = rootView;
    this.descriptionTitle = descriptionTitle;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionEmptyBinding bind(@NonNull View rootView) {
    int id;
    // The title is checked first, then the empty text. The first one missing is named in the
    // exception.
    missingId: {
      id = R.id.descriptionTitle;
      AppCompatTextView descriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitle == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      AppCompatTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DescriptionEmptyBinding((LinearLayout) rootView, descriptionTitle, emptyTextView);
    }
    // Reached only through a break, with id left at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
