/*
 * Holds typed references to the views of a result statistics block: section name, score, rank,
 * time and accuracy texts, answer-count texts, a headings container and four views typed as plain
 * View. bind looks up all seventeen children by id in a fixed order inside a labeled block. The
 * first one absent breaks out, and its id becomes the resource name in the thrown exception. Only
 * when all are found does it cast the root to LinearLayout and call the constructor, passing the
 * views in the same order the lookups run.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ResultStatsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final CPTextView accuracy;

  @NonNull
  public final View correct;

  @NonNull
  public final CPTextView correctCount;

  @NonNull
  public final LinearLayout headings;

  @NonNull
  public final CPTextView incorrectCount;

  @NonNull
  public final View notEval;

  @NonNull
  public final CPTextView notEvalCount;

  @NonNull
  public final CPTextView rank;

  @NonNull
  public final CPTextView rankTotal;

  @NonNull
  public final CPTextView score;

  @NonNull
  public final CPTextView scoreTotal;

  @NonNull
  public final CPTextView sectionName;

  @NonNull
  public final CPTextView timeSpent;

  @NonNull
  public final CPTextView timeTotal;

  @NonNull
  public final View unanswered;

  @NonNull
  public final CPTextView unansweredCount;

  @NonNull
  public final View wrong;

  /**
   * Many parameters share the CPTextView type, so swapping two in a call still compiles and would
   * show values in the wrong views; keep the order bind uses.
   */
  public ResultStatsBinding(@NonNull LinearLayout root, @NonNull CPTextView accuracy,
      @NonNull View correct, @NonNull CPTextView correctCount, @NonNull LinearLayout headings,
      @NonNull CPTextView incorrectCount, @NonNull View notEval, @NonNull CPTextView notEvalCount,
      @NonNull CPTextView rank, @NonNull CPTextView rankTotal, @NonNull CPTextView score,
      @NonNull CPTextView scoreTotal, @NonNull CPTextView sectionName,
      @NonNull CPTextView timeSpent, @NonNull CPTextView timeTotal, @NonNull View unanswered,
      @NonNull CPTextView unansweredCount, @NonNull View wrong) {
    this.root = root;
    this.accuracy = accuracy;
    this.correct = correct;
    this.correctCount = correctCount;
    this.headings = headings;
    this.incorrectCount = incorrectCount;
    this.notEval = notEval;
    this.notEvalCount = notEvalCount;
    this.rank = rank;
    this.rankTotal = rankTotal;
    this.score = score;
    this.scoreTotal = scoreTotal;
    this.sectionName = sectionName;
    this.timeSpent = timeSpent;
    this.timeTotal = timeTotal;
    this.unanswered = unanswered;
    this.unansweredCount = unansweredCount;
    this.wrong = wrong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ResultStatsBinding bind(@NonNull View rootView) {
    int id;
    // Every step assigns id before searching, so a break carries the id of the missing view to the
    // message after the block.
    missingId: {
      id = R.id.accuracy;
      CPTextView accuracy = ViewBindings.findChildViewById(rootView, id);
      if (accuracy == null) {
        break missingId;
      }

      id = R.id.correct;
      // Looked up as a plain View, so the layout may use any view type for this id; the same holds
      // for notEval, unanswered and wrong.
      View correct = ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.correct_count;
      CPTextView correctCount = ViewBindings.findChildViewById(rootView, id);
      if (correctCount == null) {
        break missingId;
      }

      // headings is the one child typed as LinearLayout; a view with this id of another type fails
      // with ClassCastException at this assignment.
      id = R.id.headings;
      LinearLayout headings = ViewBindings.findChildViewById(rootView, id);
      if (headings == null) {
        break missingId;
      }

      id = R.id.incorrect_count;
      CPTextView incorrectCount = ViewBindings.findChildViewById(rootView, id);
      if (incorrectCount == null) {
        break missingId;
      }

      id = R.id.notEval;
      View notEval = ViewBindings.findChildViewById(rootView, id);
      if (notEval == null) {
        break missingId;
      }

      // The field notEvalCount is found by id notev_count, so search the layout for that name, not
      // the field's.
      id = R.id.notev_count;
      CPTextView notEvalCount = ViewBindings.findChildViewById(rootView, id);
      if (notEvalCount == null) {
        break missingId;
      }

      id = R.id.rank;
      CPTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankTotal;
      CPTextView rankTotal = ViewBindings.findChildViewById(rootView, id);
      if (rankTotal == null) {
        break missingId;
      }

      id = R.id.score;
      CPTextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.scoreTotal;
      CPTextView scoreTotal = ViewBindings.findChildViewById(rootView, id);
      if (scoreTotal == null) {
        break missingId;
      }

      id = R.id.sectionName;
      CPTextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      id = R.id.timeSpent;
      CPTextView timeSpent = ViewBindings.findChildViewById(rootView, id);
      if (timeSpent == null) {
        break missingId;
      }

      id = R.id.timeTotal;
      CPTextView timeTotal = ViewBindings.findChildViewById(rootView, id);
      if (timeTotal == null) {
        break missingId;
      }

      id = R.id.unanswered;
      View unanswered = ViewBindings.findChildViewById(rootView, id);
      if (unanswered == null) {
        break missingId;
      }

      id = R.id.unanswered_count;
      CPTextView unansweredCount = ViewBindings.findChildViewById(rootView, id);
      if (unansweredCount == null) {
        break missingId;
      }

      id = R.id.wrong;
      View wrong = ViewBindings.findChildViewById(rootView, id);
      if (wrong == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a LinearLayout throws
      // ClassCastException after all seventeen lookups succeed.
      return new ResultStatsBinding((LinearLayout) rootView, accuracy, correct, correctCount,
          headings, incorrectCount, notEval, notEvalCount, rank, rankTotal, score, scoreTotal,
          sectionName, timeSpent, timeTotal, unanswered, unansweredCount, wrong);
    }
    // Gives the full resource name of the failing id, for example the one for
    // R.id.unanswered_count when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
