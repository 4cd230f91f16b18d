package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torvador.app.R;

/**
 * Binding for an included empty-state layout. Its includers differ in what they put in it: the
 * purchase screen a progress bar and a message, my content an explore button. Each of these
 * views is looked up under the root and is null where an includer has none.
 */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public final View progressBar;

  public final TextView messageText;

  public final View btnExplore;

  private EmptyLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.progressBar = rootView.findViewById(R.id.progressBar);
    this.messageText = rootView.findViewById(R.id.messageText);
    this.btnExplore = rootView.findViewById(R.id.btnExplore);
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
