/*
 * Holds typed references to a notify-me row's switch and title, created by inflate or from an
 * existing root through bind, which requires both ids and throws a NullPointerException naming the
 * first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class NotifyMeItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat changeModeSwitchCompat;

  @NonNull
  public final CPTextView title;

  public NotifyMeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat changeModeSwitchCompat, @NonNull CPTextView title) {
    this.rootView = rootView;
    this.changeModeSwitchCompat = changeModeSwitchCompat;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyMeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only, and addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notify_me_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyMeItemBinding bind(@NonNull View rootView) {
    int id;
    // The switch is checked first, so when both views are missing the message names
    // changeModeSwitchCompat and title is never looked up.
    missingId: {
      id = R.id.changeModeSwitchCompat;
      SwitchCompat changeModeSwitchCompat = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (changeModeSwitchCompat == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.title;
      CPTextView title = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new NotifyMeItemBinding((ConstraintLayout) rootView, changeModeSwitchCompat, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
