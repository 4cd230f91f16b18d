/*
 * Shows one section's comparison of the user against the topper and the test average, as five bar
 * cards: score, accuracy, correct answers, incorrect answers and time spent. The section name
 * comes from the fragment arguments written by newInstance. The result comes from the activity's
 * view model through LiveData observed for the view's lifetime. On each successful result
 * renderResult first runs bindResultData, which copies the needed numbers into the fields, and
 * then each card method reads only those fields, so that order must hold. Any exception during
 * rendering is logged through CrashLogger instead of propagating.
 */
package app.testanalysis;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.binding.TestAnalysisBinding;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.Overall;
import com.torvador.modules.storefront.testanalysis.model.Section;
import com.torvador.modules.storefront.testanalysis.model.TestInfo;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.widget.TestAnalysisCompareCard;
import com.torvador.utils.DateUtils;

import testanalysis.viewmodel.ValueProvider;
import testanalysis.viewmodel.TestAnalysisViewModel;

import app.base.VisibilityCallback;
import app.base.DelegatingScrollListener;
import app.base.BaseFragment;
import app.base.CountFormatter;
import app.base.LabelFormatter;

import app.logging.CrashLogger;

public class TestAnalysisCompareItemFragment extends BaseFragment implements Refreshable {
    public TestAnalysisViewModel viewModel;
    public LiveData<Resource<Response<ViewResultData>>> resultLiveData;

    public TestAnalysisBinding binding;
    /**
     * Turns floats into the label text used on every card tip and subtitle except the time card's.
     */
    public LabelFormatter formatter = new CountFormatter();

    /**
     * Both are matched by getSectionName against sectionName. Only the non-Overall branch of
     * bindResultData reads section, and topperSection is null when the topper has no section of
     * that name.
     */
    public Section section;
    public Section topperSection;
    public String sectionName;

    /**
     * The fields below are written by bindResultData and read by the card methods. Times come from
     * the getTimeSpentSeconds, getTotalTime and getAverageTimeSeconds getters.
     */
    public float maxScore;
    public float userScore;
    public float topperScore;

    public float averageScore;
    public float averageAccuracy;
    public float topperAccuracy;
    public float userAccuracy;

    public float averageCorrect;
    /**
     * Topper values are assigned only when topper data exists. Otherwise they keep their earlier
     * value, which is 0 before any render.
     */
    public int topperCorrect;
    public int userCorrect;

    public float averageIncorrect;
    public int topperIncorrect;
    public int userIncorrect;

    public float averageTime;
    public long topperTime;
    public long userTime;

    public int totalQuestions;
    public long allowedTime;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_test_anaylsis_compare_item;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = TestAnalysisBinding.bind(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one newInstance writes. With no arguments sectionName stays
            // null, and bindResultData throws at its first name comparison, which the observer
            // logs.
            sectionName = bundle.getString("in_section_name");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view is not held; bindScoreCard and refresh check it for null.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires the activity to implement ValueProvider and to provide a TestAnalysisViewModel;
        // otherwise the casts throw ClassCastException.
        viewModel = (TestAnalysisViewModel) ((ValueProvider) getBaseActivity()).provide();
        resultLiveData = viewModel.getViewResultLiveData();

        // Scroll events are forwarded to the activity only when it implements VisibilityCallback;
        // other hosts get no listener.
        if (getBaseActivity() instanceof VisibilityCallback) {
            binding.scrollView.setOnScrollChangeListener(new DelegatingScrollListener((VisibilityCallback) getBaseActivity()));
        }

        // The observer is tied to the view's lifecycle, so it is removed when the view is destroyed.
        resultLiveData.observe(getViewLifecycleOwner(), new Observer<Resource<Response<ViewResultData>>>() {
            @Override
            public void onChanged(Resource<Response<ViewResultData>> responseResource) {
                if (responseResource == null) {
                    return;
                }

                // Any status other than SUCCESS, or a result without nested data, is ignored,
                // leaving the cards as they were last drawn.
                if (responseResource.data != null && responseResource.data.data != null
                        && Resource.Status.SUCCESS.equals(responseResource.status)) {
                    try {
                        // A failed render, for example a null section for a name that matched
                        // nothing, is caught below and logged instead of crashing the screen.
                        renderResult(responseResource.data.data);
                    } catch (Exception e) {
                        CrashLogger.getInstance().logError("TestAnalysisCompareItemFragment", e);
                    }
                }
            }
        });
    }

    /**
     * Looks up the user's and the topper's section by name. It then fills the card fields either
     * from the Overall totals or from that one section, and finally fills the averages from the
     * matching TestInfo.
     */
    public final void bindResultData(ViewResultData resultData) throws Exception {
        Overall overall = resultData.getOverall();
        Overall topperOverall = resultData.getTopperInfo() == null ? null : resultData.getTopperInfo().getOverall();
        Section[] sections = resultData.getSections();
        // There is no break, so if two sections share a name the last one wins. A name with no
        // match leaves section unchanged, which is null on a first render.
        for (int i = 0; i < sections.length; i++) {
            if (sectionName.equals(sections[i].getSectionName())) {
                section = sections[i];
            }
        }
        // The topper's sections are searched only when they are present. Otherwise there is no
        // topper section.
        topperSection = null;
        if (resultData.getTopperInfo() != null && resultData.getTopperInfo().getSections() != null) {
            sections = resultData.getTopperInfo().getSections();
            for (int i = 0; i < sections.length; i++) {
                if (sectionName.equals(sections[i].getSectionName())) {
                    topperSection = sections[i];
                }
            }
        }

        TestInfo statsData = null;
        // The literal "Overall" selects whole-test totals; any other name uses the matched
        // section.
        if ("Overall".equals(sectionName)) {
            statsData = resultData.getTestInfo();
            // Example: 200 total marks with 20 from getDtbQuestotalMarks gives a score scale of
            // 180.
            maxScore = overall.getTotalMarks() - overall.getDtbQuestotalMarks();
            userScore = overall.getMarks();
            if (topperOverall != null) {
                topperScore = topperOverall.getMarks();
                topperTime = topperOverall.getTimeSpentSeconds();
                topperAccuracy = topperOverall.getAccuracy();
            }
            userTime = overall.getTimeSpentSeconds();
            allowedTime = overall.getTotalTime();
            userAccuracy = overall.getAccuracy();

            sections = resultData.getSections();
            // The counters are reset before summing over the user's sections so that a repeated
            // result does not add onto the previous one.
            userCorrect = 0;
            userIncorrect = 0;
            totalQuestions = 0;
            for (int i = 0; i < sections.length; i++) {
                userCorrect += sections[i].getCorrectAnswerCount();
                userIncorrect += sections[i].getIncorrectAnswerCount();
                // Sections flagged by isSecOpt count their getAttemptAllowed instead of all their
                // questions. For example, a 30-question section and a 40-question section with 25
                // allowed give 30 + 25 = 55.
                if (sections[i].isSecOpt()) {
                    totalQuestions += sections[i].getAttemptAllowed();
                } else {
                    totalQuestions += sections[i].getTotalQuestions();
                }
            }
            // The getDtbQuestotalCount questions are removed once from the sum, e.g. 55 - 5 = 50,
            // which becomes the scale of the correct and incorrect cards.
            totalQuestions -= overall.getDtbQuestotalCount();
            topperCorrect = 0;
            topperIncorrect = 0;
            // Topper counts stay 0 when the topper has no sections.
            if (resultData.getTopperInfo() != null && resultData.getTopperInfo().getSections() != null) {
                sections = resultData.getTopperInfo().getSections();
                for (int i = 0; i < sections.length; i++) {
                    topperCorrect += sections[i].getCorrectAnswerCount();
                    topperIncorrect += sections[i].getIncorrectAnswerCount();
                }
            }
        } else {
            // Throws NullPointerException when no section matched; the observer catches and logs
            // it.
            statsData = section.getInfo();
            maxScore = section.getTotalMarks() - section.getDtbQuesSecMarks();
            userScore = section.getMarks();

            userTime = section.getTimeSpentSeconds();
            allowedTime = section.getTotalTime();
            if (topperSection != null) {
                topperScore = topperSection.getMarks();
                topperTime = topperSection.getTimeSpentSeconds();
                topperAccuracy = topperSection.getAccuracy();
                topperCorrect = topperSection.getCorrectAnswerCount();
                topperIncorrect = topperSection.getIncorrectAnswerCount();
            }
            userAccuracy = section.getAccuracy();
            userCorrect = section.getCorrectAnswerCount();
            userIncorrect = section.getIncorrectAnswerCount();
            if (section.isSecOpt()) {
                // Applies the same attempt-allowed rule as the Overall loop, minus this section's
                // getDtbQuesSecCount. For example, 40 questions with 25 allowed and 5 from
                // getDtbQuesSecCount give 20.
                totalQuestions = section.getAttemptAllowed() - section.getDtbQuesSecCount();
            } else {
                totalQuestions = section.getTotalQuestions() - section.getDtbQuesSecCount();
            }
        }

        // With no TestInfo the averages keep their earlier values, which are 0 before any render.
        if (statsData != null) {
            averageScore = statsData.getAverageScore();
            averageAccuracy = statsData.getAverageAccuracy();
            averageCorrect = statsData.getAverageCorrect();
            averageIncorrect = statsData.getAverageIncorrect();
            averageTime = statsData.getAverageTimeSeconds();
        }
    }

    /**
     * Score bars are scaled to maxScore. Unlike the other card methods, this one does nothing once
     * the view is gone.
     */
    public final void bindScoreCard() throws Exception {
        if (binding != null) {
            float max = maxScore;
            float user = userScore;
            float topper = topperScore;
            float average = averageScore;

            TestAnalysisCompareCard scoreCard = binding.scoreCard;
            scoreCard.setTitle(R.string.score);
            scoreCard.setSubTitle(getString(R.string.out_of_arg_marks, formatter.formatFloat(max)));
            scoreCard.setMax(max);
            scoreCard.setBar1TipLabel(formatter.formatFloat(user));
            scoreCard.setBar2TipLabel(formatter.formatFloat(topper));
            scoreCard.setAverageTipLabel(formatter.formatFloat(average));

            scoreCard.setBar1Label(getString(R.string.you));
            scoreCard.setBar2Label(getString(R.string.topper));

            scoreCard.setBar1Progress(user);
            scoreCard.setBar2Progress(topper);
            scoreCard.setAverageProgress(average);
        }
    }

    public final void bindAccuracyCard() throws Exception {
        float user = userAccuracy;
        float topper = topperAccuracy;
        float average = averageAccuracy;

        TestAnalysisCompareCard accuracyCard = binding.accuracyCard;
        accuracyCard.setTitle(R.string.accuracy);
        // Accuracy is plotted on a fixed 0 to 100 scale, so the three values are shown as
        // percentages.
        accuracyCard.setSubTitle(getString(R.string.out_of_arg_percentage, formatter.formatFloat(100)));
        accuracyCard.setMax(100);
        accuracyCard.setBar1TipLabel(getString(R.string.arg_percentage, formatter.formatFloat(user)));
        accuracyCard.setBar2TipLabel(getString(R.string.arg_percentage, formatter.formatFloat(topper)));
        accuracyCard.setAverageTipLabel(getString(R.string.arg_percentage, formatter.formatFloat(average)));

        accuracyCard.setBar1Label(getString(R.string.you));
        accuracyCard.setBar2Label(getString(R.string.topper));

        accuracyCard.setBar1Progress(user);
        accuracyCard.setBar2Progress(topper);
        accuracyCard.setAverageProgress(average);
    }

    public final void bindCorrectCard() throws Exception {

        // The correct and incorrect cards share totalQuestions as their scale, so both are drawn
        // against the same question count.
        float max = totalQuestions;
        float user = userCorrect;
        float topper = topperCorrect;
        float average = averageCorrect;

        TestAnalysisCompareCard card = binding.correctCard;
        card.setTitle(R.string.correct);
        card.setSubTitle(getString(R.string.out_of_arg_questions, formatter.formatFloat(max)));
        card.setMax(max);
        card.setBar1TipLabel(formatter.formatFloat(user));
        card.setBar2TipLabel(formatter.formatFloat(topper));
        card.setAverageTipLabel(formatter.formatFloat(average));

        card.setBar1Label(getString(R.string.you));
        card.setBar2Label(getString(R.string.topper));

        card.setBar1Progress(user);
        card.setBar2Progress(topper);
        card.setAverageProgress(average);
    }

    public final void bindIncorrectCard() throws Exception {

        float max = totalQuestions;
        float user = userIncorrect;
        float topper = topperIncorrect;
        float average = averageIncorrect;

        TestAnalysisCompareCard card = binding.incorrectCard;
        card.setTitle(R.string.incorrect);
        card.setSubTitle(getString(R.string.out_of_arg_questions, formatter.formatFloat(max)));
        card.setMax(max);
        card.setBar1TipLabel(formatter.formatFloat(user));
        card.setBar2TipLabel(formatter.formatFloat(topper));
        card.setAverageTipLabel(formatter.formatFloat(average));

        card.setBar1Label(getString(R.string.you));
        card.setBar2Label(getString(R.string.topper));

        card.setBar1Progress(user);
        card.setBar2Progress(topper);
        card.setAverageProgress(average);
    }

    public final void bindTimeCard() throws Exception {
        float max = allowedTime;
        float user = userTime;
        float topper = topperTime;
        float average = averageTime;

        TestAnalysisCompareCard timeSpentCard = binding.timeSpentCard;
        timeSpentCard.setTitle(R.string.time_spent);
        // Without a time limit the largest of the three values becomes the scale.
        if (max <= 0) {
            // Example: with user 1200, topper 900 and average 1500 seconds the scale is 1500, and
            // no subtitle is set.
            max = Math.max(Math.max(user, topper), average);
        } else {
            // The int cast drops any fractional part before formatting.
            timeSpentCard.setSubTitle(getString(R.string.out_of_arg, DateUtils.formatDuration((int) max)));
        }
        timeSpentCard.setMax(max);
        timeSpentCard.setBar1TipLabel(DateUtils.formatTime((int) user, 3));
        timeSpentCard.setBar2TipLabel(DateUtils.formatTime((int) topper, 3));
        timeSpentCard.setAverageTipLabel(DateUtils.formatTime((int) average, 3));

        timeSpentCard.setBar1Label(getString(R.string.you));
        timeSpentCard.setBar2Label(getString(R.string.topper));

        timeSpentCard.setBar1Progress(user);
        timeSpentCard.setBar2Progress(topper);
        timeSpentCard.setAverageProgress(average);
    }

    public final void renderResult(ViewResultData resultData) throws Exception {
        // bindResultData must run first, because each card reads only the fields it fills.
        bindResultData(resultData);
        bindScoreCard();
        bindAccuracyCard();
        bindCorrectCard();
        bindIncorrectCard();
        bindTimeCard();
    }

    /**
     * The name is stored under "in_section_name", the key onCreate reads back, so it is restored
     * when the fragment is recreated.
     */
    public static  TestAnalysisCompareItemFragment newInstance(String sectionName) {
        Bundle args = new Bundle();
        args.putString("in_section_name", sectionName);
        TestAnalysisCompareItemFragment fragment = new TestAnalysisCompareItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refresh() {
        // Scrolls back to the top, and does nothing while there is no view.
        if (binding != null) {
            binding.scrollView.scrollTo(0, 0);
        }
    }
}
