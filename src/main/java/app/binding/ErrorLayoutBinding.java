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

  private ErrorLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.descriptionText = rootView.findViewById(com.torvador.app.R.id.error_description_text);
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
