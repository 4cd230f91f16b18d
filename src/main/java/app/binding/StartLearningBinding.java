/*
 * Gives typed access to the views of the start-learning layout. bind looks up five required
 * children, and the first one missing ends bind with a NullPointerException naming its id. The
 * root, cast to ConstraintLayout, fills both rootView and contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class StartLearningBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartLearning;

  @NonNull
  public final SimpleDraweeView imgStartLearning;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CPTextView startLearningTitle;

  @NonNull
  public final ConstraintLayout startLearningView;

  @NonNull
  public final ConstraintLayout viewStartLearning;

  public StartLearningBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartLearning,
      @NonNull SimpleDraweeView imgStartLearning, @NonNull ConstraintLayout contentLayout,
      @NonNull CPTextView startLearningTitle, @NonNull ConstraintLayout startLearningView,
      @NonNull ConstraintLayout viewStartLearning) {
    this.rootView = rootView;
    this.btnStartLearning = btnStartLearning;
    this.imgStartLearning = imgStartLearning;
    this.contentLayout = contentLayout;
    this.startLearningTitle = startLearningTitle;
    this.startLearningView = startLearningView;
    this.viewStartLearning = viewStartLearning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind is offered, so the caller must supply an already inflated root.
   */
  @NonNull
  public static StartLearningBinding bind(@NonNull View rootView) {
    int id;
    // Required children are checked in this order: btnStartLearning, imgStartLearning,
    // startLearningTitle, startLearningView, viewStartLearning. The first null breaks out with id
    // set to that view's id.
    missingId: {
      id = R.id.btnStartLearning;
      Button btnStartLearning = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnStartLearning == null) {
        break missingId;
      }

      id = R.id.imgStartLearning;
      SimpleDraweeView imgStartLearning = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imgStartLearning == null) {
        break missingId;
      }

      // The cast comes after the first two checks. A root missing one of those two views reports
      // the missing id before a wrong root type can throw ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.startLearningTitle;
      CPTextView startLearningTitle = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startLearningTitle == null) {
        break missingId;
      }

      id = R.id.startLearningView;
      ConstraintLayout startLearningView = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (startLearningView == null) {
        break missingId;
      }

      id = R.id.viewStartLearning;
      ConstraintLayout viewStartLearning = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewStartLearning == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and contentLayout parameters.
      return new StartLearningBinding(contentLayout, btnStartLearning,
          imgStartLearning, contentLayout, startLearningTitle, startLearningView,
          viewStartLearning);
    }
    // Example: if only imgStartLearning is missing, id is R.id.imgStartLearning here and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
