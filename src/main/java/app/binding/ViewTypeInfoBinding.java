/*
 * Wraps an inflated view_type_info layout with one required ImageView. bind looks up the
 * book_marks child by id, throws if it is absent, and passes it to the private constructor, which
 * stores that one view in both bookmark and bookmarkButton.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for the included layout view_type_info. The holders read its bookmark under two names.
 */
public final class ViewTypeInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final ImageView bookmarkButton;

  private ViewTypeInfoBinding(@NonNull View rootView, @NonNull ImageView bookMarks) {
    this.rootView = rootView;
    this.bookmark = bookMarks;
    // bookmarkButton is the same object as bookmark, so a listener or image set through either
    // field applies to one view.
    this.bookmarkButton = bookMarks;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeInfoBinding bind(@NonNull View rootView) {
    int id = R.id.book_marks;
    ImageView bookMarks = ViewBindings.findChildViewById(rootView, id);
    if (bookMarks == null) {
      // The resource name puts the missing id into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewTypeInfoBinding(rootView, bookMarks);
  }
}
