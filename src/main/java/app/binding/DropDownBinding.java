package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R.ViewIds;
import com.torvador.widget.CPTextView;

/**
 * Holds the views of the drop-down layout. It is built only through bind and never inflates
 * anything itself.
 */
public final class DropDownBinding implements b5.a_2 {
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
  public FrameLayout b() {
    return rootView;
  }

  @NonNull
  public static DropDownBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Any null lookup jumps to the shared throw. The first missing id in this order is the one
    // reported.
    missingId: {
      id = ViewIds.back;
      // A view found under this id but of another type fails the cast with ClassCastException, not
      // the missing-view error.
      final ImageView backButton = (ImageView) b5.b_2.a(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ViewIds.card_container;
      final LinearLayout cardContainer = (LinearLayout) b5.b_2.a(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = ViewIds.dialogWindowBackgroundMask;
      final LinearLayout dialogMask = (LinearLayout) b5.b_2.a(rootView, id);
      if (dialogMask == null) {
        break missingId;
      }

      id = ViewIds.drop_down_recyclerView;
      final RecyclerView dropDownList = (RecyclerView) b5.b_2.a(rootView, id);
      if (dropDownList == null) {
        break missingId;
      }

      id = ViewIds.drop_down_title;
      final CPTextView dropDownTitle = (CPTextView) b5.b_2.a(rootView, id);
      if (dropDownTitle == null) {
        break missingId;
      }

      id = ViewIds.outside;
      // Kept as a plain View, so only its presence is required.
      final View outsideView = b5.b_2.a(rootView, id);
      if (outsideView == null) {
        break missingId;
      }

      // The root must be a FrameLayout. This cast runs only after all six lookups succeed.
      return new DropDownBinding((FrameLayout) rootView, backButton, cardContainer, dialogMask,
          dropDownList, dropDownTitle, outsideView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
