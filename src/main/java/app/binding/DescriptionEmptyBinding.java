/*
 * Holds typed references to the three required children of an empty-state layout whose root is a
 * LinearLayout, plus alias fields that point at the same views under other names. bind looks up
 * each child by id and fails with an exception naming the first one missing. It then passes the
 * children to the constructor, which fills both the primary fields and the alias fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class DescriptionEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView descriptionTitle;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final ImageView ivEmptyContent;

  /** The screens' other names: icon for ivEmptyContent; message and tvEmptyContent for emptyTextView. */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView tvEmptyContent;

  /**
   * Derives the three alias fields from the arguments, so icon is the same object as
   * ivEmptyContent, and message and tvEmptyContent are both emptyTextView; setting text through
   * any of these changes one view.
   */
  public DescriptionEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView descriptionTitle, @NonNull AppCompatTextView emptyTextView,
      @NonNull ImageView ivEmptyContent) {
    this.rootView = rootView;
    this.descriptionTitle = descriptionTitle;
    this.emptyTextView = emptyTextView;
    this.ivEmptyContent = ivEmptyContent;
    this.icon = ivEmptyContent;
    this.message = emptyTextView;
    this.tvEmptyContent = emptyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Works on a view the caller has already inflated; this class has no inflate of its own.
   */
  @NonNull
  public static DescriptionEmptyBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.ivEmptyContent;
      ImageView ivEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyContent == null) {
        break missingId;
      }

      // The cast runs only after all three lookups pass, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new DescriptionEmptyBinding((LinearLayout) rootView, descriptionTitle, emptyTextView,
          ivEmptyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
