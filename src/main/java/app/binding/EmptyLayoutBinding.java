package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout. Its users only bind it and read its root, so the root is the
 * one view it holds.
 */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private EmptyLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyLayoutBinding(rootView);
  }
}
