/*
 * Wraps a quiz progress screen under a RelativeLayout root: a donut progress indicator, a loading
 * bar, title, level, status and message text, a question count and a submit button. bind looks up
 * all eight children by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Only when every child is present does it cast the root and build the binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuizProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CPTextView blTitle;

  @NonNull
  public final DonutProgress donutProgressBar;

  @NonNull
  public final CPTextView downloadedStatus;

  @NonNull
  public final CPTextView level;

  @NonNull
  public final CPTextView message;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final Button submit;

  /**
   * A plain TextView, unlike the other text fields, which are CPTextView.
   */
  @NonNull
  public final TextView totalQuestions;

  public QuizProgressBinding(@NonNull RelativeLayout rootView, @NonNull CPTextView blTitle,
      @NonNull DonutProgress donutProgressBar, @NonNull CPTextView downloadedStatus,
      @NonNull CPTextView level, @NonNull CPTextView message,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull Button submit,
      @NonNull TextView totalQuestions) {
    this.rootView = rootView;
    this.blTitle = blTitle;
    this.donutProgressBar = donutProgressBar;
    this.downloadedStatus = downloadedStatus;
    this.level = level;
    this.message = message;
    this.progressBar = progressBar;
    this.submit = submit;
    this.totalQuestions = totalQuestions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup casts what it finds; a view of another type under the right id throws
      // ClassCastException rather than the missing-view error.
      id = R.id.bl_title;
      CPTextView blTitle = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (blTitle == null) {
        break missingId;
      }

      id = R.id.donutProgressBar;
      DonutProgress donutProgressBar = (DonutProgress) ViewBindings.findChildViewById(rootView, id);
      if (donutProgressBar == null) {
        break missingId;
      }

      id = R.id.downloaded_status;
      CPTextView downloadedStatus = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (downloadedStatus == null) {
        break missingId;
      }

      id = R.id.level;
      CPTextView level = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      // Spells out the R class in full; it names the same class as the imported R, so this lookup
      // works like the others.
      id = com.torvador.app.R.id.message;
      CPTextView message = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.total_questions;
      TextView totalQuestions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalQuestions == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a RelativeLayout fails only after every
      // child was found.
      return new QuizProgressBinding((RelativeLayout) rootView, blTitle, donutProgressBar,
          downloadedStatus, level, message, progressBar, submit, totalQuestions);
    }
    // id still holds the id of the failed lookup; for example, a missing submit button gives the
    // resource name of R.id.submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
