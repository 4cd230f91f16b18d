package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout. Its users only bind it and read its root, so the root is the
 * one view it holds.
 */
public final class ViewTypeInfoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ViewTypeInfoBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTypeInfoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewTypeInfoBinding(rootView);
  }
}
