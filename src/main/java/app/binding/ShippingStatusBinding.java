/*
 * Binds the shipping status row from a view that is already inflated, since no inflate method is
 * provided. bind looks up six required children by id, stops at the first missing one and builds
 * the binding, with the root also serving as containerLayout. A missing child throws a
 * NullPointerException naming its resource id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShippingStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final SimpleDraweeView bookThumb;

  @NonNull
  public final CPTextView bookTitle;

  @NonNull
  public final Button trackOrderButton;

  @NonNull
  public final ImageView shipIcon;

  @NonNull
  public final ConstraintLayout lineLayout;

  @NonNull
  public final CPTextView shipText;

  /**
   * Takes the root twice, once as rootView and once as containerLayout, which is how bind passes
   * it.
   */
  public ShippingStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull SimpleDraweeView bookThumb,
      @NonNull CPTextView bookTitle, @NonNull Button trackOrderButton,
      @NonNull ImageView shipIcon, @NonNull ConstraintLayout lineLayout,
      @NonNull CPTextView shipText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.bookThumb = bookThumb;
    this.bookTitle = bookTitle;
    this.trackOrderButton = trackOrderButton;
    this.shipIcon = shipIcon;
    this.lineLayout = lineLayout;
    this.shipText = shipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShippingStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The root is reused as containerLayout, and a root that is not a ConstraintLayout fails
      // this cast.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.book_thumb;
      SimpleDraweeView bookThumb = ViewBindings.findChildViewById(rootView, id);
      if (bookThumb == null) {
        break missingId;
      }

      id = R.id.book_title;
      CPTextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      // Field names differ from the ids throughout this method; here trackOrderButton maps to
      // btn_track_order.
      id = R.id.btn_track_order;
      Button trackOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (trackOrderButton == null) {
        break missingId;
      }

      id = R.id.img_ship;
      ImageView shipIcon = ViewBindings.findChildViewById(rootView, id);
      if (shipIcon == null) {
        break missingId;
      }

      // Assigning to ConstraintLayout throws ClassCastException if the view under R.id.line is
      // another type.
      id = R.id.line;
      ConstraintLayout lineLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineLayout == null) {
        break missingId;
      }

      id = R.id.txt_ship;
      CPTextView shipText = ViewBindings.findChildViewById(rootView, id);
      if (shipText == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views.
      return new ShippingStatusBinding((ConstraintLayout) rootView, containerLayout, bookThumb,
          bookTitle, trackOrderButton, shipIcon, lineLayout, shipText);
    }
    // id still holds the last id tried, which is the missing one; for example, it is R.id.txt_ship
    // when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
