/*
 * Binds an already inflated player dialog view to typed references. bind finds three required
 * children by id and casts the root to RelativeLayout. The constructor also exposes close under a
 * second name, closeButton, which is the same LinearLayout. If a required child is absent, bind
 * throws NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torvador.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class YoutubeDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout close;

  /** The player dialog's name for close. */
  // The player fragment reads the close view under this name.
  @NonNull
  public final LinearLayout closeButton;

  @NonNull
  public final RelativeLayout youtubeContainer;

  @NonNull
  public final FrameLayout youtubeFragment;

  public YoutubeDialogBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout close,
      @NonNull RelativeLayout youtubeContainer, @NonNull FrameLayout youtubeFragment) {
    this.rootView = rootView;
    this.close = close;
    this.closeButton = this.close;
    this.youtubeContainer = youtubeContainer;
    this.youtubeFragment = youtubeFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YoutubeDialogBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it set to the id of the absent view for
    // the message below.
    int id;
    missingId: {
      id = R.id.close;
      LinearLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.youtube_container;
      RelativeLayout youtubeContainer = ViewBindings.findChildViewById(rootView, id);
      if (youtubeContainer == null) {
        break missingId;
      }

      id = R.id.youtubeFragment;
      FrameLayout youtubeFragment = ViewBindings.findChildViewById(rootView, id);
      if (youtubeFragment == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new YoutubeDialogBinding((RelativeLayout) rootView, close, youtubeContainer,
          youtubeFragment);
    }
    // Reached only by a break. getResourceName gives the id's package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
