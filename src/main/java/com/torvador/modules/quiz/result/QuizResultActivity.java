/*
 * Shows the result of a finished quiz. onCreate copies selected intent extras into the result
 * fragment's arguments. It also builds a TestAttemptSummary from the question list and metadata
 * files stored for the book. A solution click reopens QuizActivity in solution mode for the same
 * book. On back, visible Gated fragments may stop it; otherwise a feedback dialog replaces the
 * screen when the attempt passed and the rating preference allows it.
 */
package com.torvador.modules.quiz.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.utils.Utils;

import app.base.Gated;

import app.feedback.FeedbackDialogFragment2;

import app.quiz.TestAttemptSummary;

import java.util.List;

public class QuizResultActivity extends BaseActivity implements QuizResultFragment.ResultFragmentListener {
    public TestAttemptSummary resultData;
    public String bookId;
    public String testName;
    public String examId;

    @Override
    public int getDefaultPageId() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_result);

        // Kept in fields because onSolutionClicked reuses them after creation.
        bookId = getIntent().getStringExtra("in_book_id");
        testName = getIntent().getStringExtra("in_test_name");
        examId = getIntent().getStringExtra("in_ex_id");
        String in_qb_sub = getIntent().getStringExtra("in_qb_sub");
        String in_topic_id = getIntent().getStringExtra("in_topic_id");
        String in_post_id = getIntent().getStringExtra("in_post_id");
        String in_parent_post_id = getIntent().getStringExtra("in_parent_post_id");

        final QuizResultFragment fragment = new QuizResultFragment();
        // Only these seven keys are passed on, not the whole extras bundle.
        final Bundle args = new Bundle();
        args.putString("in_ex_id", examId);
        args.putString("in_book_id", bookId);
        args.putString("in_test_name", testName);
        args.putString("in_qb_sub", in_qb_sub);
        args.putString("in_topic_id", in_topic_id);
        args.putString("in_post_id", in_post_id);
        args.putString("in_parent_post_id", in_parent_post_id);

        final UserData.TestMetadata testMetadata;
        final List<QuestionList.QuestionData> questionList = Utils.getQuestionListFromFile(bookId);
        testMetadata = Utils.getTestMetadataFromFile(bookId);
        // Rebuilt on every creation, including recreation, because isPassed in onBackPressed reads
        // it.
        resultData = new TestAttemptSummary(bookId, questionList, testMetadata);
        replaceFragment(fragment, R.id.contentContainer, args, "fragment_tag_result");
    }

    @Override
    public void onSolutionClicked() {
        final Intent intent = new Intent(this, QuizActivity.class);

        intent.putExtra("in_ex_id", examId);
        intent.putExtra("in_book_id", bookId);
        intent.putExtra("in_test_name", testName);
        // With in_q_is_res set, QuizActivity titles itself as solutions. in_force_res is not sent,
        // so it reads false and an existing saved user file is kept.
        intent.putExtra("in_q_is_res", true);
        Utils.startActivitySafely(getSelf(), intent, R.string.AE_OnViewSolutionClick);
    }

    @Override
    public void onBackPressed() {
        final List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && !fragmentList.isEmpty()) {
            // Walks from the last fragment in the list back to the first. The first visible Gated
            // fragment whose canProceed returns true consumes the back press.
            for (int idx = fragmentList.size() - 1; idx >= 0; --idx) {
                final Fragment fragment = fragmentList.get(idx);
                if (fragment != null && fragment.isVisible() && fragment instanceof Gated && ((Gated) fragment).canProceed()) {
                    return;
                }
            }
        }

        // Show test feedback dialog fragment if passed
        if (isPassed(resultData) && MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            // The dialog replaces the content of the root layout and the method returns, so this
            // back press leaves the activity open.
            replaceFragment(FeedbackDialogFragment2.newInstance(true, "quiz", bookId, -1), R.id.rootCoordinatorLayout, null, "TestFeedbackDialogFragment");
            return;
        }
        super.onBackPressed();
    }

    public final boolean isPassed(TestAttemptSummary result) {
        // For example, 45 of 50 marks gives 90.0 and passes, while 44 gives 88.0 and fails. With
        // maxMarks of zero, the float division gives infinity (a pass) for positive obtained marks
        // and NaN (a fail) for zero.
        final float percentage = (result.obtainedMarks * 100.0F) / result.maxMarks;
        return percentage >= 90.0F;
    }
}
