/*
 * Binds the report-feedback dialog layout: three choices (wrong info, spam, other), each with a
 * LinearLayout view and a RadioButton, a feedback EditText and its container, two divider texts, a
 * cancel icon, a bottom bar and a submit button with its container. Only bind is offered, so the
 * caller passes an inflated view. bind resolves fourteen children by id and returns the binding
 * only when all are present. The FrameLayout root is exposed as both rootView and dialogRoot.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvador.app.R;
import com.torvador.widget.ImageTextButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportFeedbackBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView firstDivider;

  @NonNull
  public final TextView secondDivider;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final FrameLayout feedbackTextContainer;

  @NonNull
  public final RadioButton otherIcon;

  @NonNull
  public final LinearLayout otherView;

  @NonNull
  public final RadioButton spamIcon;

  @NonNull
  public final LinearLayout spamView;

  @NonNull
  public final ImageTextButton submitButton;

  @NonNull
  public final RelativeLayout submitBtnContainer;

  @NonNull
  public final FrameLayout dialogRoot;

  @NonNull
  public final RadioButton wrongInfoIcon;

  @NonNull
  public final LinearLayout wrongInfoView;

  public ReportFeedbackBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomView,
      @NonNull ImageView cancelIcon, @NonNull TextView firstDivider,
      @NonNull TextView secondDivider, @NonNull EditText feedbackEditText,
      @NonNull FrameLayout feedbackTextContainer, @NonNull RadioButton otherIcon,
      @NonNull LinearLayout otherView, @NonNull RadioButton spamIcon,
      @NonNull LinearLayout spamView, @NonNull ImageTextButton submitButton,
      @NonNull RelativeLayout submitBtnContainer, @NonNull FrameLayout dialogRoot,
      @NonNull RadioButton wrongInfoIcon, @NonNull LinearLayout wrongInfoView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cancelIcon = cancelIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.feedbackEditText = feedbackEditText;
    this.feedbackTextContainer = feedbackTextContainer;
    this.otherIcon = otherIcon;
    this.otherView = otherView;
    this.spamIcon = spamIcon;
    this.spamView = spamView;
    this.submitButton = submitButton;
    this.submitBtnContainer = submitBtnContainer;
    this.dialogRoot = dialogRoot;
    this.wrongInfoIcon = wrongInfoIcon;
    this.wrongInfoView = wrongInfoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order written, so when several ids are absent the exception names the
    // earliest one, for example bottom_view before cancel.
    missingId: {
      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.divider1;
      // The two dividers are typed TextView, so the views with these ids must be TextViews or
      // subclasses; otherwise the assignment throws ClassCastException.
      TextView firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.divider2;
      TextView secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.editText_feedback_text;
      // The edit text and its FrameLayout container are separate lookups, and both must exist for
      // bind to succeed.
      EditText feedbackEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditText == null) {
        break missingId;
      }

      id = R.id.editText_feedback_text_container;
      FrameLayout feedbackTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTextContainer == null) {
        break missingId;
      }

      id = R.id.other_icon;
      RadioButton otherIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherIcon == null) {
        break missingId;
      }

      id = R.id.other_view;
      LinearLayout otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.spam_icon;
      RadioButton spamIcon = ViewBindings.findChildViewById(rootView, id);
      if (spamIcon == null) {
        break missingId;
      }

      id = R.id.spam_view;
      LinearLayout spamView = ViewBindings.findChildViewById(rootView, id);
      if (spamView == null) {
        break missingId;
      }

      id = R.id.submit;
      ImageTextButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submitBtnContainer;
      RelativeLayout submitBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnContainer == null) {
        break missingId;
      }

      // The root is cast only after twelve lookups have passed, so a missing child among them is
      // reported before a wrong root type. The last two lookups still follow the cast.
      FrameLayout dialogRoot = (FrameLayout) rootView;

      id = R.id.wrong_info_icon;
      RadioButton wrongInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (wrongInfoIcon == null) {
        break missingId;
      }

      id = R.id.wrong_info_view;
      LinearLayout wrongInfoView = ViewBindings.findChildViewById(rootView, id);
      if (wrongInfoView == null) {
        break missingId;
      }

      // rootView and dialogRoot receive the same FrameLayout.
      return new ReportFeedbackBinding((FrameLayout) rootView, bottomView, cancelIcon, firstDivider,
          secondDivider, feedbackEditText, feedbackTextContainer, otherIcon, otherView, spamIcon,
          spamView, submitButton, submitBtnContainer, dialogRoot, wrongInfoIcon, wrongInfoView);
    }
    // getResourceName turns the failing id into package:id/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
