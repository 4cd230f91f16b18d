/*
 * Wraps an inflated view_type_image_description layout with one required TextView. bind looks up
 * the title child by id, throws if it is absent, and passes it to the private constructor, which
 * stores that one view in both title and titleText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for the included layout view_type_image_description. The holders read its title under two names.
 */
public final class ViewTypeImageDescriptionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  private ViewTypeImageDescriptionBinding(@NonNull View rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
    // titleText is the same object as title, so a change made through either field acts on one
    // view.
    this.titleText = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeImageDescriptionBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      // The resource name puts the missing id into the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewTypeImageDescriptionBinding(rootView, title);
  }
}
