package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout. Its users only bind it and read its root, so the root is the
 * one view it holds.
 */
public final class RepurchaseButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private RepurchaseButtonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RepurchaseButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RepurchaseButtonBinding(rootView);
  }
}
