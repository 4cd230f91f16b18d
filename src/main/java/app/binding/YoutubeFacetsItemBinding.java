/*
 * Wraps a layout whose root is a single TextView, exposing that view both as the root and as
 * textView. inflate builds the view from youtube_facets_item_layout and passes it to bind, which
 * only checks and casts the root; no child lookups take place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvador.app.R;

public final class YoutubeFacetsItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  public YoutubeFacetsItemBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeFacetsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YoutubeFacetsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.youtube_facets_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YoutubeFacetsItemBinding bind(@NonNull View rootView) {
    // With nothing to look up, the only checks are this null test, which throws with the message
    // rootView, and the cast below, which throws ClassCastException for a root that is not a
    // TextView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    return new YoutubeFacetsItemBinding((TextView) rootView, textView);
  }
}
