package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for an included layout. Its users only bind it and read its root, so the root is the
 * one view it holds.
 */
public final class ContentLoadingViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ContentLoadingViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLoadingViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ContentLoadingViewBinding(rootView);
  }
}
