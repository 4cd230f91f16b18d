/*
 * Gives typed access to a test-analysis layout. bind requires the included rank card and the share
 * button. The constructor itself finds the scroll view and five compare cards, and the cards are
 * optional. The root RelativeLayout fills both rootView and contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.torvador.app.R;
import com.torvador.widget.TestAnalysisCompareCard;

public final class TestAnalysisBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RankCardBinding rankCard;

  @NonNull
  public final Button shareButton;

  /** The compare screen's scroll view. */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The compare screen's score, accuracy, correct, incorrect and time cards; the score card
   * dialog's layout has none of them.
   */
  @Nullable
  public final TestAnalysisCompareCard scoreCard, accuracyCard, correctCard, incorrectCard,
      timeSpentCard;

  /**
   * Does its own lookups on rootView after the assignments, so even direct construction resolves
   * scrollView and the cards.
   */
  public TestAnalysisBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull RankCardBinding rankCard,
      @NonNull Button shareButton) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rankCard = rankCard;
    this.shareButton = shareButton;
    this.scrollView = RequiredViews.find(rootView, R.id.scroll_view);
    // Each card is the found view, or null when the id is absent. The generic result is cast to
    // TestAnalysisCompareCard on assignment, so a view of another type under that id throws
    // ClassCastException.
    this.scoreCard = ViewBindings.findChildViewById(rootView, R.id.score_card);
    this.accuracyCard = ViewBindings.findChildViewById(rootView, R.id.accuracy_card);
    this.correctCard = ViewBindings.findChildViewById(rootView, R.id.correct_card);
    this.incorrectCard = ViewBindings.findChildViewById(rootView, R.id.incorrect_card);
    this.timeSpentCard = ViewBindings.findChildViewById(rootView, R.id.time_spent_card);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAnalysisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a RelativeLayout fails before any id check.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.include_test_analysis_rank_card;
      View includeTestAnalysisRankCard = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeTestAnalysisRankCard == null) {
        break missingId;
      }
      RankCardBinding rankCard = RankCardBinding.bind(includeTestAnalysisRankCard);

      id = R.id.share;
      Button shareButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      return new TestAnalysisBinding(contentLayout, contentLayout, rankCard,
          shareButton);
    }
    // id holds whichever of include_test_analysis_rank_card or share was missing, in that checking
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
