package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout. Its users only bind it and read its root, so the root is the
 * one view it holds.
 */
public final class ErrorContainerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ErrorContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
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
    return new ErrorContainerBinding(rootView);
  }
}
