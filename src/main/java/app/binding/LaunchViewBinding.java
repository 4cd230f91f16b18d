/*
 * Binds a launch layout whose root is a RelativeLayout holding one close ImageView and two
 * TextViews. bind looks up the three child IDs in order. It then either passes them to the
 * constructor or throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class LaunchViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView closeView;

  /** The feed's name for closeView. */
  // The feed reads the close view under this name.
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView launchTxt;

  @NonNull
  public final TextView launchTxt2;

  public LaunchViewBinding(@NonNull RelativeLayout root, @NonNull ImageView closeView,
      @NonNull TextView launchTxt, @NonNull TextView launchTxt2) {
    this.root = root;
    this.closeView = closeView;
    // closeButton is the same object as closeView, not a second view, so listeners or visibility
    // set through either name affect both.
    this.closeButton = this.closeView;
    this.launchTxt = launchTxt;
    this.launchTxt2 = launchTxt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LaunchViewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.launch_txt;
      TextView launchTxt = ViewBindings.findChildViewById(rootView, id);
      if (launchTxt == null) {
        break missingId;
      }

      id = R.id.launch_txt2;
      TextView launchTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (launchTxt2 == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all three lookups succeed; a root of another
      // type throws ClassCastException.
      return new LaunchViewBinding((RelativeLayout) rootView, closeView, launchTxt, launchTxt2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
