/*
 * Holds the views of an empty-state panel whose root is a ConstraintLayout. bind checks for a
 * title, a button and a thumbnail under the root, and the constructor stores them. Unlike the
 * inflating bindings beside it, this class only binds a view that already exists.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class EmptyViewBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CPTextView emptyViewMessageTitle;

  @NonNull
  public final ConstraintLayout layRoot;

  @NonNull
  public final Button takeMeToStoreBtn;

  /** The purchase listing's name for takeMeToStoreBtn, which opens the store. */
  @NonNull
  public final Button helpAndSupportBtn;

  @NonNull
  public final ImageView thumbnail;

  public EmptyViewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layRoot,
      @NonNull CPTextView emptyViewMessageTitle, @NonNull Button takeMeToStoreBtn,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.layRoot = layRoot;
    this.emptyViewMessageTitle = emptyViewMessageTitle;
    this.takeMeToStoreBtn = takeMeToStoreBtn;
    // Both button fields hold one Button, so a listener or text set through either name lands on
    // the same view.
    this.helpAndSupportBtn = takeMeToStoreBtn;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // layRoot is the root itself, cast before any id is set. A root of another class throws
      // ClassCastException here, before any lookup runs.
      ConstraintLayout layRoot = (ConstraintLayout) rootView;

      id = R.id.emptyViewMessageTitle;
      CPTextView emptyViewMessageTitle = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessageTitle == null) {
        break missingId;
      }

      id = R.id.takeMeToStoreBtn;
      Button takeMeToStoreBtn = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (takeMeToStoreBtn == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layRoot, so those two fields refer to the
      // same object.
      return new EmptyViewBinding2((ConstraintLayout) rootView, layRoot, emptyViewMessageTitle,
          takeMeToStoreBtn, thumbnail);
    }
    // Reached only by a break, with id naming the first of the three lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
