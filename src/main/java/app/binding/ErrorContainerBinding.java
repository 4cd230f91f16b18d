/*
 * Gives typed access to four required child views and fails at once if any of them is absent. bind
 * checks them in a fixed order inside a labeled block. Each step first records its id, so breaking
 * out leaves id holding the view that was not found, and only a complete pass reaches the
 * constructor. getRoot returns the view that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

/**
 * Binding for the included error container of the PDF screens: an icon, a title, a message and
 * the action button.
 */
public final class ErrorContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorButton;

  private ErrorContainerBinding(@NonNull View rootView, @NonNull ImageView errorIcon,
      @NonNull TextView errorTitle, @NonNull TextView errorMessage, @NonNull TextView errorButton) {
    this.rootView = rootView;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
    this.errorMessage = errorMessage;
    this.errorButton = errorButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    int id;
    // A break leaves this block with id set to the lookup that failed. For example, if error_icon
    // and error_title are found but error_message is not, the exception names error_message and
    // error_button is never looked up.
    missingId: {
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }
      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.error_button;
      TextView errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }
      return new ErrorContainerBinding(rootView, errorIcon, errorTitle, errorMessage, errorButton);
    }
    // This is reached only through a break, so id always names a view that was not found under the
    // root.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
