/*
 * Binds an empty-state layout with a LinearLayout root, a back action, an image and two texts.
 * bind requires all four children and throws a NullPointerException naming the first one missing.
 * The constructor also copies the four views into role-named aliases, so each view can be reached
 * under two field names that always refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class EmptyStateBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView goBack;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CPTextView noProducts;

  @NonNull
  public final CPTextView subtext;

  // The screens that show this state read its views under the names of their roles.
  public final TextView actionButton;
  public final ImageView imageView;
  public final CPTextView messageText;
  public final CPTextView titleText;

  /**
   * Takes only the four real views; the aliases are derived here and cannot be passed in
   * separately.
   */
  public EmptyStateBinding2(@NonNull LinearLayout rootView, @NonNull TextView goBack,
      @NonNull ImageView image, @NonNull CPTextView noProducts, @NonNull CPTextView subtext) {
    this.rootView = rootView;
    this.goBack = goBack;
    this.image = image;
    this.noProducts = noProducts;
    this.subtext = subtext;
    // The aliases are read from the fields just assigned, so each pair is one view. For instance
    // titleText and noProducts are the same CPTextView, and text set through either name appears
    // under the other.
    this.actionButton = this.goBack;
    this.imageView = this.image;
    this.messageText = this.subtext;
    this.titleText = this.noProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.go_back;
      TextView goBack = ViewBindings.findChildViewById(rootView, id);
      if (goBack == null) {
        break missingId;
      }

      // The image is found by R.id.imageView9, not by an ID matching the field name, so renaming
      // that layout ID means changing this lookup.
      id = R.id.imageView9;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.no_products;
      CPTextView noProducts = ViewBindings.findChildViewById(rootView, id);
      if (noProducts == null) {
        break missingId;
      }

      id = R.id.tv_subtext;
      CPTextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new EmptyStateBinding2((LinearLayout) rootView, goBack, image, noProducts, subtext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
