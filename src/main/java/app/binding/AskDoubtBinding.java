/*
 * Binds the ask-doubt layout to typed fields. inflate builds the view tree and hands its root to
 * bind, which finds the icon and the two text views by id and wraps them together with the root.
 * The root RelativeLayout is stored twice, as rootView and as container, so both fields refer to
 * the same view. If any of the three children is absent, bind throws rather than returning a
 * partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AskDoubtBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView doubtIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CPTextView descText;

  @NonNull
  public final CPTextView titleText;

  public AskDoubtBinding(@NonNull RelativeLayout rootView, @NonNull ImageView doubtIcon,
      @NonNull RelativeLayout container, @NonNull CPTextView descText,
      @NonNull CPTextView titleText) {
    this.rootView = rootView;
    this.doubtIcon = doubtIcon;
    this.container = container;
    this.descText = descText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskDoubtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new layout root rather than the
    // parent, so bind receives the view it expects. Attaching is then done by addView only when
    // asked.
    View root = inflater.inflate(R.layout.ask_doubt_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskDoubtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_doubt_icon;
      ImageView doubtIcon = ViewBindings.findChildViewById(rootView, id);
      if (doubtIcon == null) {
        break missingId;
      }

      // The root itself serves as the container. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout, and it runs only after the icon lookup has succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_desc;
      CPTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CPTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new AskDoubtBinding((RelativeLayout) rootView, doubtIcon, container, descText,
          titleText);
    }
    // Reached only through a break, with id still holding the id whose lookup failed.
    // getResourceName turns that id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
