/*
 * Holds typed references to the views of one inflated compose layout: a compose text box, two
 * image views, a user thumbnail and three plain views. inflate() builds the tree and passes its
 * root to bind(). bind() finds each of the seven children by id and throws, naming the first one
 * that is absent. The root itself fills both rootView and rootContainer.
 */
package app.binding;

import com.torvador.app.R;

public final class DoubtFeedCreateBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final com.torvador.widget.CPTextView composeBox;

  public final android.widget.ImageView imageCamera;

  public final android.view.View imageFtue;

  public final android.widget.ImageView imageView;

  /**
   * Always the same object as rootView, because bind() sets it from the root.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

  public final android.view.View textFtue;

  public final com.facebook.drawee.view.SimpleDraweeView userThumb;

  public final android.view.View videoFtue;

  /**
   * The parameter order differs from the field order: rootContainer comes last, so a direct caller
   * passes the root both first and last.
   */
  public DoubtFeedCreateBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      com.torvador.widget.CPTextView composeBox,
      android.widget.ImageView imageCamera,
      android.view.View imageFtue,
      android.widget.ImageView imageView,
      android.view.View textFtue,
      com.facebook.drawee.view.SimpleDraweeView userThumb,
      android.view.View videoFtue,
      androidx.constraintlayout.widget.ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.composeBox = composeBox;
    this.imageCamera = imageCamera;
    this.imageFtue = imageFtue;
    this.imageView = imageView;
    this.textFtue = textFtue;
    this.userThumb = userThumb;
    this.videoFtue = videoFtue;
    this.rootContainer = rootContainer;
  }

  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach false and adds the root by hand, so bind() gets the layout root rather
   * than the parent. Passing attachToParent as true needs a non-null parent.
   */
  public static DoubtFeedCreateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.doubt_feed_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The seven lookups run in the order below and stop at the first null, so only that id is
   * reported.
   */
  public static DoubtFeedCreateBinding bind(android.view.View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.compose_box;
      com.torvador.widget.CPTextView composeBox = (com.torvador.widget.CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.compose_box);
      if (composeBox == null) {
        break missingId;
      }

      id = R.id.image_camera;
      android.widget.ImageView imageCamera = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_camera);
      if (imageCamera == null) {
        break missingId;
      }

      id = R.id.image_ftue;
      // Kept as a plain View with no cast, as are textFtue and videoFtue, so any view type under
      // this id is accepted.
      android.view.View imageFtue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_ftue);
      if (imageFtue == null) {
        break missingId;
      }

      id = R.id.image_view;
      android.widget.ImageView imageView = (android.widget.ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_ftue;
      android.view.View textFtue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.text_ftue);
      if (textFtue == null) {
        break missingId;
      }

      id = R.id.user_thumb;
      com.facebook.drawee.view.SimpleDraweeView userThumb = (com.facebook.drawee.view.SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.user_thumb);
      if (userThumb == null) {
        break missingId;
      }

      id = R.id.video_ftue;
      android.view.View videoFtue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.video_ftue);
      if (videoFtue == null) {
        break missingId;
      }

      // Taken from the root instead of searched for, because findChildViewById looks only beneath
      // the view it is given.
      androidx.constraintlayout.widget.ConstraintLayout rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new DoubtFeedCreateBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          composeBox, imageCamera, imageFtue, imageView, textFtue, userThumb, videoFtue,
          rootContainer);
    }
    // Reached only by a break, when id holds the failing lookup's id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
