package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included error layout. Most users read only its root; the purchase screen also
 * sets its description text, which is null in includers that have none.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final TextView descriptionText;

  // The doubt screens' error layout (error_layout): each is null in includers that have none, and
  // the screens read some of them under two names.
  public final TextView title;
  public final TextView errorTitle;
  public final TextView description;
  public final TextView errorMessage;
  public final android.widget.ImageView icon;
  public final android.widget.ImageView errorImage;
  public final TextView reloadButton;

  private ErrorLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.descriptionText = rootView.findViewById(com.torvador.app.R.id.error_description_text);
    this.title = rootView.findViewById(com.torvador.app.R.id.empty_title_text);
    this.errorTitle = this.title;
    this.description = rootView.findViewById(com.torvador.app.R.id.error_message);
    this.errorMessage = this.description;
    this.icon = rootView.findViewById(com.torvador.app.R.id.error_thumb);
    this.errorImage = this.icon;
    this.reloadButton = rootView.findViewById(com.torvador.app.R.id.reload_data);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ErrorLayoutBinding(rootView);
  }
}
