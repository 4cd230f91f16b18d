/*
 * Wraps a layout whose root is a LinearLayout holding one required description text view, which
 * bind looks up under the root, throwing a NullPointerException that names the id when it is
 * absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvador.app.R;

public final class DescriptionBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  public DescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView description) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when it is not a LinearLayout.
      return new DescriptionBinding((LinearLayout) rootView, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
