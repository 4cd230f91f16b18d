/*
 * Holds the 37 child views of the result card layout under a root LinearLayout, each in its own
 * final field. bind looks up every child by id in a fixed order and stops at the first one that is
 * missing, throwing an exception that names its resource. The constructor only copies its
 * arguments into fields, so a binding built without bind carries whatever views, null or not, the
 * caller passed.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ResultCardBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  /**
   * coinDiv, correct, notEval, unanswered and wrong are typed as plain View, so only View methods
   * such as visibility or background apply to them without a cast.
   */
  public final View coinDiv;

  public final LinearLayout coinEarnedView;

  public final View correct;

  /**
   * correctCount, incorrectCount, notevCount and unansweredCount are TextViews. Numbers must be
   * turned into text before setText, because an int argument is read as a string resource id.
   */
  public final TextView correctCount;

  public final LinearLayout cutOffLayout;

  /**
   * cutoffMarks, marksScored, rankScored, reattempt, timeSpent, totalMarks, totalMarks2, totalRank
   * and totalTime use CPTextView from com.torvador.widget, while the other text fields are plain
   * TextView.
   */
  public final CPTextView cutoffMarks;

  public final TextView freeContentUnlock;

  public final LinearLayout headings;

  /**
   * scoreIcon is found under id ic_result_score_icon. The field name differs from the id, so
   * search by id when matching it to the layout.
   */
  public final ImageView scoreIcon;

  public final TextView incorrectCount;

  public final LinearLayout layEarnCoin;

  public final CPTextView marksScored;

  public final View notEval;

  public final TextView notevCount;

  /**
   * ContentLoadingProgressBar can delay its show and hide calls for a short minimum time, so its
   * visibility may not change at once.
   */
  public final ContentLoadingProgressBar progressBar;

  /**
   * rankLayout comes from id rank_, while rankLay and rankView come from rank_lay and rank_view;
   * these are three separate views.
   */
  public final LinearLayout rankLayout;

  /**
   * rankCardForShareContainer is a CardView found under the root, separate from the root
   * LinearLayout itself.
   */
  public final CardView rankCardForShareContainer;

  /**
   * rankImage is bound from id rank_img.
   */
  public final ImageView rankImage;

  public final LinearLayout rankLay;

  /**
   * rankProgressBar is an ImageView, so only ImageView methods apply to it despite its name.
   */
  public final ImageView rankProgressBar;

  public final CPTextView rankScored;

  public final LinearLayout rankView;

  public final CPTextView reattempt;

  public final TextView resultCardTitle;

  public final ImageView resultSplitLine;

  public final CPTextView timeSpent;

  public final LinearLayout topView;

  public final CPTextView totalMarks;

  public final CPTextView totalMarks2;

  public final CPTextView totalRank;

  public final CPTextView totalTime;

  public final TextView tvEarnCoin;

  public final View unanswered;

  public final TextView unansweredCount;

  /**
   * userThumb is a SimpleDraweeView, which takes its picture as a URI through setImageURI.
   */
  public final SimpleDraweeView userThumb;

  public final LinearLayout viewShareScoreCard;

  public final View wrong;

  /**
   * Arguments are stored as given, with no null checks; going through bind is what guarantees each
   * one is non-null.
   */
  public ResultCardBinding(LinearLayout root, View coinDiv,
      LinearLayout coinEarnedView, View correct,
      TextView correctCount, LinearLayout cutOffLayout,
      CPTextView cutoffMarks, TextView freeContentUnlock,
      LinearLayout headings, ImageView scoreIcon,
      TextView incorrectCount, LinearLayout layEarnCoin,
      CPTextView marksScored, View notEval, TextView notevCount,
      ContentLoadingProgressBar progressBar, LinearLayout rankLayout,
      CardView rankCardForShareContainer, ImageView rankImage,
      LinearLayout rankLay, ImageView rankProgressBar,
      CPTextView rankScored, LinearLayout rankView, CPTextView reattempt,
      TextView resultCardTitle, ImageView resultSplitLine,
      CPTextView timeSpent, LinearLayout topView, CPTextView totalMarks,
      CPTextView totalMarks2, CPTextView totalRank, CPTextView totalTime,
      TextView tvEarnCoin, View unanswered, TextView unansweredCount,
      SimpleDraweeView userThumb, LinearLayout viewShareScoreCard,
      View wrong) {
    this.root = root;
    this.coinDiv = coinDiv;
    this.coinEarnedView = coinEarnedView;
    this.correct = correct;
    this.correctCount = correctCount;
    this.cutOffLayout = cutOffLayout;
    this.cutoffMarks = cutoffMarks;
    this.freeContentUnlock = freeContentUnlock;
    this.headings = headings;
    this.scoreIcon = scoreIcon;
    this.incorrectCount = incorrectCount;
    this.layEarnCoin = layEarnCoin;
    this.marksScored = marksScored;
    this.notEval = notEval;
    this.notevCount = notevCount;
    this.progressBar = progressBar;
    this.rankLayout = rankLayout;
    this.rankCardForShareContainer = rankCardForShareContainer;
    this.rankImage = rankImage;
    this.rankLay = rankLay;
    this.rankProgressBar = rankProgressBar;
    this.rankScored = rankScored;
    this.rankView = rankView;
    this.reattempt = reattempt;
    this.resultCardTitle = resultCardTitle;
    this.resultSplitLine = resultSplitLine;
    this.timeSpent = timeSpent;
    this.topView = topView;
    this.totalMarks = totalMarks;
    this.totalMarks2 = totalMarks2;
    this.totalRank = totalRank;
    this.totalTime = totalTime;
    this.tvEarnCoin = tvEarnCoin;
    this.unanswered = unanswered;
    this.unansweredCount = unansweredCount;
    this.userThumb = userThumb;
    this.viewShareScoreCard = viewShareScoreCard;
    this.wrong = wrong;
  }

  /**
   * Returns the LinearLayout passed as root, which bind takes from rootView itself.
   */
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ResultCardBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, so when several views are
      // missing the error names the earliest one in this list.
      id = R.id.coin_div;
      // findChildViewById returns null both for an absent id and for a root that is not a
      // ViewGroup, and either case ends in the missing-view error.
      View coinDiv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coinDiv == null) {
        break missingId;
      }

      id = R.id.coin_earned_view;
      // Each cast assumes the layout declares that view type. A mismatch throws ClassCastException
      // here instead of reaching the missing-view path.
      LinearLayout coinEarnedView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coinEarnedView == null) {
        break missingId;
      }

      id = R.id.correct;
      View correct = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (correct == null) {
        break missingId;
      }

      id = R.id.correct_count;
      TextView correctCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (correctCount == null) {
        break missingId;
      }

      id = R.id.cutOffLayout;
      LinearLayout cutOffLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cutOffLayout == null) {
        break missingId;
      }

      id = R.id.cutoff_marks;
      CPTextView cutoffMarks = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cutoffMarks == null) {
        break missingId;
      }

      id = R.id.free_content_unlock;
      TextView freeContentUnlock = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (freeContentUnlock == null) {
        break missingId;
      }

      id = R.id.headings;
      LinearLayout headings = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headings == null) {
        break missingId;
      }

      id = R.id.ic_result_score_icon;
      ImageView scoreIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scoreIcon == null) {
        break missingId;
      }

      id = R.id.incorrect_count;
      TextView incorrectCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (incorrectCount == null) {
        break missingId;
      }

      id = R.id.lay_earn_coin;
      LinearLayout layEarnCoin = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layEarnCoin == null) {
        break missingId;
      }

      id = R.id.marks_scored;
      CPTextView marksScored = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (marksScored == null) {
        break missingId;
      }

      id = R.id.notEval;
      View notEval = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notEval == null) {
        break missingId;
      }

      id = R.id.notev_count;
      TextView notevCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (notevCount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rank_;
      LinearLayout rankLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rankCardForShareContainer;
      CardView rankCardForShareContainer = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankCardForShareContainer == null) {
        break missingId;
      }

      id = R.id.rank_img;
      ImageView rankImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.rank_lay;
      LinearLayout rankLay = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankLay == null) {
        break missingId;
      }

      id = R.id.rank_progress_bar;
      ImageView rankProgressBar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankProgressBar == null) {
        break missingId;
      }

      id = R.id.rank_scored;
      CPTextView rankScored = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankScored == null) {
        break missingId;
      }

      id = R.id.rank_view;
      LinearLayout rankView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankView == null) {
        break missingId;
      }

      id = R.id.reattempt;
      CPTextView reattempt = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reattempt == null) {
        break missingId;
      }

      id = R.id.result_card_title;
      TextView resultCardTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultCardTitle == null) {
        break missingId;
      }

      id = R.id.result_split_line;
      ImageView resultSplitLine = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (resultSplitLine == null) {
        break missingId;
      }

      id = R.id.time_spent;
      CPTextView timeSpent = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeSpent == null) {
        break missingId;
      }

      // R.id.top_view is shared with other layouts, and here it is cast to LinearLayout, the type
      // this layout's view must have.
      id = R.id.top_view;
      LinearLayout topView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.total_marks;
      CPTextView totalMarks = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalMarks == null) {
        break missingId;
      }

      id = R.id.total_marks2;
      CPTextView totalMarks2 = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalMarks2 == null) {
        break missingId;
      }

      id = R.id.total_rank;
      CPTextView totalRank = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalRank == null) {
        break missingId;
      }

      id = R.id.total_time;
      CPTextView totalTime = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_earn_coin;
      TextView tvEarnCoin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvEarnCoin == null) {
        break missingId;
      }

      id = R.id.unanswered;
      View unanswered = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unanswered == null) {
        break missingId;
      }

      id = R.id.unanswered_count;
      TextView unansweredCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unansweredCount == null) {
        break missingId;
      }

      id = R.id.user_thumb;
      SimpleDraweeView userThumb = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      id = R.id.view_share_score_card;
      LinearLayout viewShareScoreCard = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewShareScoreCard == null) {
        break missingId;
      }

      id = R.id.wrong;
      View wrong = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (wrong == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child has been found, so a wrong root
      // type shows up only once all the child checks pass.
      return new ResultCardBinding((LinearLayout) rootView, coinDiv, coinEarnedView, correct,
          correctCount, cutOffLayout, cutoffMarks, freeContentUnlock, headings, scoreIcon,
          incorrectCount, layEarnCoin, marksScored, notEval, notevCount, progressBar, rankLayout,
          rankCardForShareContainer, rankImage, rankLay, rankProgressBar, rankScored, rankView,
          reattempt, resultCardTitle, resultSplitLine, timeSpent, topView, totalMarks, totalMarks2,
          totalRank, totalTime, tvEarnCoin, unanswered, unansweredCount, userThumb,
          viewShareScoreCard, wrong);
    }
    // On a break, id still holds the lookup that failed, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
