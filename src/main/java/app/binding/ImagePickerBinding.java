/*
 * Binds the image-picker panel: a bottom strip holding gallery and take-photo choices, a delete
 * icon and a divider, all inside a frame root. Only bind is offered, so callers inflate the layout
 * themselves and pass its root. bind looks up the five children in order and stops at the first
 * missing one, throwing with its resource name. When every child is found it returns the filled
 * holder.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView divider;

  @NonNull
  public final LinearLayout selectGallery;

  @NonNull
  public final LinearLayout takePhoto;

  /**
   * Refers to the same FrameLayout object as root.
   */
  @NonNull
  public final FrameLayout rootFrame;

  public ImagePickerBinding(@NonNull FrameLayout root, @NonNull LinearLayout bottomView,
      @NonNull ImageView delete, @NonNull TextView divider, @NonNull LinearLayout selectGallery,
      @NonNull LinearLayout takePhoto, @NonNull FrameLayout rootFrame) {
    this.root = root;
    this.bottomView = bottomView;
    this.delete = delete;
    this.divider = divider;
    this.selectGallery = selectGallery;
    this.takePhoto = takePhoto;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImagePickerBinding bind(@NonNull View rootView) {
    // Breaking out of this block reports the id of the missing view.
    int id;
    missingId: {
      id = com.torvador.app.R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // The divider field is bound to the view with id divider3; the field name and the id differ,
      // so search layouts by the id.
      id = com.torvador.app.R.id.divider3;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.select_gallery;
      LinearLayout selectGallery = ViewBindings.findChildViewById(rootView, id);
      if (selectGallery == null) {
        break missingId;
      }

      id = com.torvador.app.R.id.take_photo;
      LinearLayout takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast comes only after all five lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ImagePickerBinding((FrameLayout) rootView, bottomView, delete, divider,
          selectGallery, takePhoto, rootFrame);
    }
    // Reached only through a break. The NullPointerException carries the full resource name, such
    // as package:id/take_photo when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
