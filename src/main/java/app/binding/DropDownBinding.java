/*
 * Holds typed references to the views of a drop-down panel: a back button, a card container, a
 * mask, a list, a title and an outside area. bind is the only way to build it. It looks up the six
 * children of the given root in order and returns the holder once all are present, or throws a
 * NullPointerException naming the first absent id. The root must be a FrameLayout, since bind
 * casts it to one.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ViewIds;
import com.torvador.widget.CPTextView;

public final class DropDownBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final LinearLayout dialogMask;

  @NonNull
  public final RecyclerView dropDownList;

  @NonNull
  public final CPTextView dropDownTitle;

  @NonNull
  public final View outsideView;

  public DropDownBinding(@NonNull final FrameLayout rootView,
      @NonNull final ImageView backButton, @NonNull final LinearLayout cardContainer,
      @NonNull final LinearLayout dialogMask, @NonNull final RecyclerView dropDownList,
      @NonNull final CPTextView dropDownTitle, @NonNull final View outsideView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardContainer = cardContainer;
    this.dialogMask = dialogMask;
    this.dropDownList = dropDownList;
    this.dropDownTitle = dropDownTitle;
    this.outsideView = outsideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropDownBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each break skips the constructor call and lands on the error lines with id left on the
    // failed lookup. For example, if both the title and the outside view are absent, the title's
    // id is reported.
    missingId: {
      id = ViewIds.back;
      final ImageView backButton = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.card_container;
      final LinearLayout cardContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ViewIds.dialogWindowBackgroundMask;
      final LinearLayout dialogMask = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = ViewIds.drop_down_recyclerView;
      final RecyclerView dropDownList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownList == null) {
        break missingId;
      }

      id = ViewIds.drop_down_title;
      final CPTextView dropDownTitle = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dropDownTitle == null) {
        break missingId;
      }

      id = ViewIds.outside;
      // This lookup has no cast, so outsideView may be any View type. The other lookups fail with
      // a ClassCastException if the found view has another class.
      final View outsideView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (outsideView == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type.
      return new DropDownBinding((FrameLayout) rootView, backButton, cardContainer, dialogMask,
          dropDownList, dropDownTitle, outsideView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
