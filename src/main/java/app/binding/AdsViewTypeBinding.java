/*
 * Wraps the view_type_ads layout, whose root LinearLayout is itself the container, so binding
 * needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;

public final class AdsViewTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  public AdsViewTypeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params, then adds the
    // view by hand; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_type_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsViewTypeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root after a cast, so both fields hold the same object; a root that is not
    // a LinearLayout throws ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new AdsViewTypeBinding((LinearLayout) rootView, container);
  }
}
