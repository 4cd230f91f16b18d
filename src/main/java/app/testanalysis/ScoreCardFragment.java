/*
 * Shows a full-screen dialog card with a quiz result (marks, rank and time) and lets the user
 * share it. A factory method packs the values into arguments, onCreate copies them into the public
 * fields, and onViewInflated binds them through the bind helpers and starts the entry animations.
 * A tap on the close button or the background plays exit animations, and the dialog is dismissed
 * when the card's animation ends. Sharing captures the share container view as a bitmap and sends
 * it with a text and either a package path or an events link.
 */
package app.testanalysis;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.DialogFragment;

import app.base.BaseDialogFragment;
import app.binding.TestAnalysisBinding;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.utils.DateUtils;
import com.torvador.utils.Utils;

public class ScoreCardFragment extends BaseDialogFragment {

  /**
   * These are filled from the arguments in onCreate. If there is no bundle they stay null or zero,
   * and onViewInflated shows them that way.
   */
  public String testName, quizName;
  public float marks, totalMarks;
  public int rank, totalCandidates;
  public long timeSpent, totalTime;
  public TestAnalysisBinding binding;
  public String bookId;
  public String parentPackageId;
  public String packageId;
  public String quizMappingId;
  public String shareMode;

  /**
   * Packs every value under a fixed key for onCreate to read back. No share mode is stored, so
   * shareMode stays null and sharing uses the package path. Keys must match onCreate exactly, or
   * the value silently reads as null or 0.
   */
  public static ScoreCardFragment newInstance(String testName,
      String packageId, String parentPackageId, String bookId, String quizMappingId, String quizName, float marks,
      float totalMarks, int rank, int totalCandidates, long timeSpent, long totalTime) {
    Bundle args = new Bundle();
    args.putString("in_test_name", testName);
    args.putString("INTENT_PACKAGE_ID", packageId);
    args.putString("INTENT_PARENT_PACKAGE_ID", parentPackageId);
    args.putString("in_book_id", bookId);
    args.putString("INTENT_QUIZ_MAPPING_ID", quizMappingId);
    args.putString("in_name", quizName);
    args.putFloat("in_marks", marks);
    args.putFloat("in_total_marks", totalMarks);
    args.putInt("in_rank", rank);
    args.putInt("in_total_candidates", totalCandidates);
    args.putLong("in_time_spent", timeSpent);
    args.putLong("in_total_time", totalTime);
    ScoreCardFragment fragment = new ScoreCardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Same as newInstance, plus the share mode stored under the key "5". Passing the string "5" as
   * mode switches sharing to the events link.
   */
  public static ScoreCardFragment newInstanceWithMode(String testName,
      String packageId, String parentPackageId, String bookId, String quizMappingId, String quizName, float marks,
      float totalMarks, int rank, int totalCandidates, long timeSpent, long totalTime, String mode) {
    Bundle args = new Bundle();
    args.putString("in_test_name", testName);
    args.putString("INTENT_PACKAGE_ID", packageId);
    args.putString("INTENT_PARENT_PACKAGE_ID", parentPackageId);
    args.putString("in_book_id", bookId);
    args.putString("INTENT_QUIZ_MAPPING_ID", quizMappingId);
    args.putString("in_name", quizName);
    args.putFloat("in_marks", marks);
    args.putFloat("in_total_marks", totalMarks);
    args.putInt("in_rank", rank);
    args.putInt("in_total_candidates", totalCandidates);
    args.putLong("in_time_spent", timeSpent);
    args.putLong("in_total_time", totalTime);
    args.putString("5", mode);
    ScoreCardFragment fragment = new ScoreCardFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public int getStyleRes() {
    return R.string.AC_Quiz;
  }

  @Override public int getLayoutRes() {
    return R.layout.storefront_test_analysis_score_card;
  }

  /**
   * Runs after onCreate has copied the arguments, so the fields are ready. The close button and
   * the dimmed background both lead to dismissWithAnimation.
   */
  @Override public void onViewInflated(View view, Bundle savedInstanceState) {
    binding = TestAnalysisBinding.bind(view);

    binding.rankCard.nameText.setText(quizName);
    binding.rankCard.testNameText.setText(testName);
    bindRank(rank, totalCandidates);
    bindTime((int) timeSpent, (int) totalTime);
    bindMarks(marks, totalMarks);

    binding.contentLayout.startAnimation(
        AnimationUtils.loadAnimation(getAppContext(), R.anim.score_card_dialog_bg_in));
    binding.rankCard.cardLayout.startAnimation(
        AnimationUtils.loadAnimation(getAppContext(), R.anim.score_card_dialog_card_in));
    binding.shareButton.startAnimation(
        AnimationUtils.loadAnimation(getAppContext(), R.anim.score_card_dialog_share_button_in));
    binding.rankCard.closeButton.setOnClickListener(this::onCloseClick);
    binding.contentLayout.setOnClickListener(this::onBackgroundClick);
    binding.shareButton.setOnClickListener(this::onShareClick);
  }

  /**
   * setStyle only takes effect when called before the dialog is created, which is why it runs here
   * in onCreate.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialogFullScreenShadowBackground);
    Bundle bundle = getArguments();
    if (bundle != null) {
      testName = bundle.getString("in_test_name");
      packageId = bundle.getString("INTENT_PACKAGE_ID");
      parentPackageId = bundle.getString("INTENT_PARENT_PACKAGE_ID");
      bookId = bundle.getString("in_book_id");
      quizName = bundle.getString("in_name");
      marks = bundle.getFloat("in_marks");
      totalMarks = bundle.getFloat("in_total_marks");
      rank = bundle.getInt("in_rank");
      totalCandidates = bundle.getInt("in_total_candidates");
      timeSpent = bundle.getLong("in_time_spent");
      totalTime = bundle.getLong("in_total_time");
      quizMappingId = bundle.getString("INTENT_QUIZ_MAPPING_ID");
      shareMode = bundle.getString("5");
    }
  }

  /**
   * Dismisses immediately without the exit animation, then returns the base class result.
   */
  @Override public boolean canProceed() {
    dismiss();
    return super.canProceed();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Cleared so the destroyed view hierarchy is not held. The bind helpers and
    // dismissWithAnimation need the view alive.
    binding = null;
  }

  private void onCloseClick(@SuppressWarnings("unused") View v) {
    dismissWithAnimation();
  }

  private void onShareClick(@SuppressWarnings("unused") View v) {
    shareScore();
  }

  public void shareScore() {
    Utils.logEvent(getBaseActivity().getApplicationContext(), "score");
    Bitmap bitmap =
        Utils.getBitmapFromView(findViewById(R.id.rankCardForShareContainer));
    String marksText = marks + "/" + totalMarks;
    String rankText = null;
    // A rank of -1 or lower leaves rankText null, so the rank part is left out of the message.
    if (rank > -1) rankText = "and ranked: " + rank + "/" + totalCandidates;
    String text = "Hey,\nI scored: "
        + marksText
        + " marks "
        + (rankText == null ? "" : rankText)
        + " in the "
        + testName
        + " Quiz. \nCan you beat my Score?\n\nAttempt this test on the LearnHub App : ";
    String url;

    // TextUtils.isEmpty treats null and "" alike. With parent 3, package 7, book 12 and mapping 9
    // the path is "PPkg_3/CPkg_7/QID_12/MID_9". With no parent it is "CPkg_7/QID_12/MID_9".
    if (!TextUtils.isEmpty(parentPackageId)) {
      url = "PPkg"
          + '_'
          + parentPackageId
          + '/'
          + "CPkg"
          + '_'
          + packageId
          + '/'
          + "QID"
          + '_'
          + bookId
          + '/'
          + "MID"
          + '_'
          + quizMappingId;
    } else {
      url = "CPkg"
          + '_'
          + packageId
          + '/'
          + "QID"
          + '_'
          + bookId
          + '/'
          + "MID"
          + '_'
          + quizMappingId;
    }

    // Only the exact mode string "5" selects the events link built from quizMappingId. Null or any
    // other mode shares the package path built above.
    if(shareMode != null && shareMode.equals("5")) {
      Utils.shareContent(getBaseActivity(),
          "TEST_SERIES",
          "https://www.learnhub.example/activity/EVENTS/" + quizMappingId,
          null,
          text,
          bitmap,
          null);
    } else {
      Utils.shareContent(getBaseActivity(),
          "TEST_SERIES",
          url,
          null,
          text,
          bitmap,
          null);
    }
  }

  private void onBackgroundClick(@SuppressWarnings("unused") View v) {
    dismissWithAnimation();
  }

  /**
   * Plays the three exit animations together. Only the card's animation has a listener, so the
   * dialog is dismissed when the card finishes. It dereferences binding, so it must run while the
   * view exists.
   */
  public void dismissWithAnimation() {
    Animation scaleDown =
        AnimationUtils.loadAnimation(getAppContext(), R.anim.score_card_dialog_card_out);
    scaleDown.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        dismiss();
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    binding.rankCard.cardLayout.startAnimation(scaleDown);
    binding.shareButton.startAnimation(
        AnimationUtils.loadAnimation(getAppContext(), R.anim.score_card_dialog_share_button_out));
    binding.contentLayout.startAnimation(
        AnimationUtils.loadAnimation(getAppContext(), R.anim.score_card_dialog_bg_out));
  }

  /**
   * Shows the marks after Utils.roundToTwoDecimals over the total cast to int, which truncates, so
   * 50.0 shows 50 and 49.9 shows 49. App mode 1 picks the plain row format and any other mode the
   * night variant. The formatted string is parsed as HTML.
   */
  public final void bindMarks(float marks, float totalMarks) {
    String splittedMarks;
    if (MainApp.getInstance().getAppMode() == 1) {
      splittedMarks = Utils.getStringWithArgs(R.string.score_card_row_values,
          Utils.roundToTwoDecimals(marks), (int) totalMarks);
      binding.rankCard.marksValueText.setText(Html.fromHtml(splittedMarks));
    } else {
      splittedMarks = Utils.getStringWithArgs(R.string.score_card_row_values_night,
          Utils.roundToTwoDecimals(marks), (int) totalMarks);
      binding.rankCard.marksValueText.setText(Html.fromHtml(splittedMarks));
    }
  }

  /**
   * Uses the same row formats as bindMarks, with the rank as text over the candidate count. A rank
   * of -1 is shown as "-1" here, while the share text drops it.
   */
  public final void bindRank(int rank, int totalCandidates) {
    String splittedRank;
    if (MainApp.getInstance().getAppMode() == 1) {
      splittedRank = Utils.getStringWithArgs(R.string.score_card_row_values, String.valueOf(rank),
          totalCandidates);
      binding.rankCard.rankValueText.setText(Html.fromHtml(splittedRank));
    } else {
      splittedRank = Utils.getStringWithArgs(R.string.score_card_row_values_night,
          String.valueOf(rank), totalCandidates);
      binding.rankCard.rankValueText.setText(Html.fromHtml(splittedRank));
    }
  }

  /**
   * Builds one row from DateUtils' time-spent text and the formatted total duration. The format is
   * chosen by app mode as in the other bind helpers, and the row is set once after the branch.
   */
  public final void bindTime(int timeSpent, int totalTime) {
    Spanned timeSpentAndTotalTime;
    if (MainApp.getInstance().getAppMode() == 1) {
      timeSpentAndTotalTime = Html.fromHtml(
          Utils.getStringWithArgs(R.string.score_card_row_values, DateUtils.formatTimeSpent(timeSpent, totalTime),
              DateUtils.formatDuration(totalTime)));
    } else {
      timeSpentAndTotalTime =
          Html.fromHtml(Utils.getStringWithArgs(R.string.score_card_row_values_night,
              DateUtils.formatTimeSpent(timeSpent, totalTime), DateUtils.formatDuration(totalTime)));
    }
    binding.rankCard.timeValueText.setText(timeSpentAndTotalTime);
  }
}
