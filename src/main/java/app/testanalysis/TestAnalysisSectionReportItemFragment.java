/*
 * Shows a result summary for one section or for the whole test. It covers score out of the
 * maximum, rank out of total candidates, accuracy, time spent against the limit, and a horizontal
 * bar split into correct, wrong, not evaluated and unanswered parts with counted legends. The
 * section name arrives through the arguments written by newInstance. The result arrives through
 * the view model's LiveData, observed with the activity as lifecycle owner. Each successful result
 * runs renderData: bindResultData fills the fields, then renderBars draws them, and renderBars
 * skips everything when no view is bound.
 */
package app.testanalysis;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.binding.ResultStatsBinding;

import com.torvador.app.R;
import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.storefront.testanalysis.model.Overall;
import com.torvador.modules.storefront.testanalysis.model.Section;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.utils.Utils;
import com.torvador.utils.DateUtils;

import testanalysis.viewmodel.ValueProvider;
import testanalysis.viewmodel.TestAnalysisViewModel;

import app.base.BaseFragment;
import app.base.CountFormatter;
import app.base.LabelFormatter;

public class TestAnalysisSectionReportItemFragment extends BaseFragment {
    public TestAnalysisViewModel viewModel;
    public LiveData<Resource<Response<ViewResultData>>> resultLiveData;

    public ResultStatsBinding binding;
    public LabelFormatter formatter = new CountFormatter();

    public String sectionName;
    /**
     * Starts as the section name and is replaced by getSecDN when a section matches; the Overall
     * case keeps the raw name.
     */
    public String sectionTitle;
    public float maxMarks;
    public float userMarks;
    public float accuracy;
    public int correctCount;
    public int incorrectCount;
    public int unattemptedCount;
    public int totalQuestions;
    public long timeSpent;
    /**
     * A value of zero or less hides the time total in renderBars.
     */
    public long maxTime;

    public Section section;

    /**
     * Holds a rank, from getOverallRank or the section's getRank, shown next to totalScore, which
     * holds getTotalCandidates.
     */
    public int scoreObtained;
    public int totalScore;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_test_anaylsis_section_report_item;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = ResultStatsBinding.bind(view);
    }

    @Override
    public View inflateAndBind(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View inflatedView = inflater.inflate(getLayoutRes(), container, false);

        setRootView(inflatedView);

        bindView(inflatedView, savedInstanceState);

        return inflatedView;
    }

    public static TestAnalysisSectionReportItemFragment newInstance(String sectionName) {
        Bundle args = new Bundle();
        args.putString("in_section_name", sectionName);
        TestAnalysisSectionReportItemFragment fragment = new TestAnalysisSectionReportItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sectionName = bundle.getString("in_section_name");
            sectionTitle = sectionName;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel = (TestAnalysisViewModel) ((ValueProvider) getBaseActivity()).provide();
        resultLiveData = viewModel.getViewResultLiveData();

        // The activity is the lifecycle owner, so this observer outlives the view. Callbacks can
        // therefore arrive while binding is null, which renderBars checks.
        resultLiveData.observe(getBaseActivity(), new Observer<Resource<Response<ViewResultData>>>() {
            @Override
            public void onChanged(@Nullable Resource<Response<ViewResultData>> resultData) {
                if (resultData == null) {
                    return;
                }
                // Only SUCCESS with nested data renders; all other statuses are ignored.
                if (resultData.data != null && resultData.data.data != null) {
                    switch (resultData.status) {
                        case SUCCESS:
                            renderData(resultData.data.data);
                            break;

                        default:
                            break;
                    }
                }
            }
        });
    }

    public final void bindResultData(ViewResultData resultData) {
        Overall overall = resultData.getOverall();
        // Set before the null check below, so a result without sections still updates the
        // candidate count.
        totalScore = resultData.getOverall().getTotalCandidates();
        Section[] sections = resultData.getSections();
        if (sections == null) {
            return;
        }
        // The last match wins, and no match leaves section as it was. The Overall branch below
        // never reads section.
        for (int i = 0; i < sections.length; i++) {
            if (sectionName.equals(sections[i].getSectionName())) {
                section = sections[i];
                sectionTitle = sections[i].getSecDN();
            }
        }

        if ("Overall".equals(sectionName)) {
            scoreObtained = overall.getOverallRank();
            timeSpent = overall.getTimeSpentSeconds();
            maxTime = overall.getTotalTime();
            // Example: 200 total marks minus 20 from getDtbQuestotalMarks gives 180.
            maxMarks = overall.getTotalMarks() - overall.getDtbQuestotalMarks();
            userMarks = overall.getMarks();
            accuracy = overall.getAccuracy();

            sections = resultData.getSections();
            // The counters are reset before summing over all sections so that a repeated result
            // does not add onto the previous one.
            correctCount = 0;
            incorrectCount = 0;
            totalQuestions = 0;
            unattemptedCount = 0;
            for (int i = 0; i < sections.length; i++) {
                incorrectCount += sections[i].getIncorrectAnswerCount();
                correctCount += sections[i].getCorrectAnswerCount();
                totalQuestions += sections[i].getTotalQuestions();
                unattemptedCount += sections[i].getNonEvaluatedAnswerCount();
            }
            // Example: sections of 30 and 40 questions with 5 from getDtbQuestotalCount give 65.
            totalQuestions -= overall.getDtbQuestotalCount();
        } else {
            // section must have matched here, or this line throws NullPointerException, which this
            // fragment does not catch.
            timeSpent = section.getTimeSpentSeconds();
            maxTime = section.getTotalTime();
            maxMarks = section.getTotalMarks() - section.getDtbQuesSecMarks();
            userMarks = section.getMarks();
            accuracy = section.getAccuracy();
            correctCount = section.getCorrectAnswerCount();
            incorrectCount = section.getIncorrectAnswerCount();
            unattemptedCount = section.getNonEvaluatedAnswerCount();
            totalQuestions = section.getTotalQuestions() - section.getDtbQuesSecCount();
            scoreObtained = section.getRank();
        }
    }

    /**
     * Writes the number as a bold, coloured 16dp first line and the caption in the unattempted
     * colour on a second line. setText replaces any earlier text, so repeated renders do not stack
     * legends.
     */
    public final void appendColoredLegend(String initial, int color, TextView textView, String sub) {
        SpannableString string = new SpannableString(initial);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), color));
        string.setSpan(foregroundColorSpan, 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // dpToPx converts 16dp to pixels because AbsoluteSizeSpan's int constructor takes pixels.
        string.setSpan(new AbsoluteSizeSpan((int) Utils.dpToPx(16)), 0, string.length(), 0);
        textView.setText(string);
        textView.append("\n");
        SpannableString subString = new SpannableString(sub);
        ForegroundColorSpan subColor = new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), R.color.unattempted_color));
        subString.setSpan(subColor, 0, subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(subString);
    }

    public final void renderBars() {
        if (binding != null) {
            binding.sectionName.setText(sectionTitle);
            // Shows the float as Java prints it, e.g. 45f as "45.0", not through formatter.
            binding.score.setText(String.valueOf(userMarks));
            binding.scoreTotal.setText(getString(R.string.slash_arg, formatter.formatFloat(maxMarks)));
            binding.rank.setText(formatter.formatInt(scoreObtained));
            binding.rankTotal.setText(getString(R.string.slash_arg, formatter.formatInt(totalScore)));
            binding.accuracy.setText(getString(R.string.arg_percentage, formatter.formatFloat(accuracy)));
            binding.timeSpent.setText(DateUtils.formatTime((int) timeSpent, 3));

            if (maxTime > 0) {
                binding.timeTotal.setText(getString(R.string.slash_arg, DateUtils.formatTime((int) maxTime, 3)));
                binding.timeTotal.setVisibility(View.VISIBLE);
            } else {
                binding.timeTotal.setVisibility(View.GONE);
            }
            float total = (float) totalQuestions;
            // Unanswered is what remains after the other three counts, e.g. 50 - (30 + 10 + 4) =
            // 6.
            int totalUnanswered = totalQuestions - (correctCount + incorrectCount + unattemptedCount);
            float unAnsweredRatio = (float) totalUnanswered;
            int maxGraphHeight = getBaseActivity().getResources().getDimensionPixelSize(R.dimen.graph_max_height);

            // Bar segments are weighted so that together they add up to 4.
            if (unattemptedCount > 0) {
                float notEvalRatio = (float) unattemptedCount;
                final float correctPercent = ((float) (correctCount)) / total;
                final float incorrectPercent = ((float) (incorrectCount)) / total;
                final float unAnsweredPercent = unAnsweredRatio / total;
                final float notEvalPercent = notEvalRatio / total;
                // Example: 50 questions with 30 correct, 10 wrong, 4 not evaluated and 6
                // unanswered give weights 2.4, 0.8, 0.32 and 0.48, which add up to 4.
                float graphTotalRatio = 4f;

                final float graphCorrectRatio = graphTotalRatio * correctPercent;
                final float graphIncorrectRatio = graphTotalRatio * incorrectPercent;
                final float graphUnAnsweredRatio = graphTotalRatio * unAnsweredPercent;
                final float graphNotEvalRatio = graphTotalRatio * notEvalPercent;
                // A width of 0 with a weight lets the LinearLayout share the bar's width in
                // proportion to the weights.
                LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, graphCorrectRatio);
                binding.correct.setLayoutParams(rparams);
                LinearLayout.LayoutParams wparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, graphIncorrectRatio);
                binding.wrong.setLayoutParams(wparams);
                LinearLayout.LayoutParams neparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, graphNotEvalRatio);
                binding.notEval.setLayoutParams(neparams);
                LinearLayout.LayoutParams uaparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, graphUnAnsweredRatio);
                binding.unanswered.setLayoutParams(uaparams);

                appendColoredLegend("" + correctCount, R.color.quiz_green, binding.correctCount, getBaseActivity().getString(R.string.result_graph_correct));
                appendColoredLegend("" + incorrectCount, R.color.red, binding.incorrectCount, getBaseActivity().getString(R.string.result_graph_wrong));
                appendColoredLegend("" + unattemptedCount, R.color.orange, binding.notEvalCount, "Not Evaluated");
                appendColoredLegend("" + totalUnanswered, R.color.not_answered_color, binding.unansweredCount, getBaseActivity().getString(R.string.result_graph_unanswered));
            } else {
                // With no not-evaluated answers, that segment and its legend are hidden. The three
                // remaining weights still add up to 4: for example, 30, 10 and 10 out of 50 give
                // 2.4, 0.8 and 0.8.
                binding.notEval.setVisibility(View.GONE);
                binding.notEvalCount.setVisibility(View.GONE);
                final float correctPercent = ((float) (correctCount)) / total;
                final float incorrectPercent = ((float) (incorrectCount)) / total;
                final float unAnsweredPercent = unAnsweredRatio / total;
                float graphTotalRatio = 4f;

                final float graphCorrectRatio = graphTotalRatio * correctPercent;
                final float graphIncorrectRatio = graphTotalRatio * incorrectPercent;
                final float graphUnAnsweredRatio = graphTotalRatio * unAnsweredPercent;
                LinearLayout.LayoutParams rparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, graphCorrectRatio);
                binding.correct.setLayoutParams(rparams);
                LinearLayout.LayoutParams wparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, graphIncorrectRatio);
                binding.wrong.setLayoutParams(wparams);
                LinearLayout.LayoutParams uaparams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, graphUnAnsweredRatio);
                binding.unanswered.setLayoutParams(uaparams);

                appendColoredLegend("" + correctCount, R.color.quiz_green, binding.correctCount, getBaseActivity().getString(R.string.result_graph_correct));
                appendColoredLegend("" + incorrectCount, R.color.red, binding.incorrectCount, getBaseActivity().getString(R.string.result_graph_wrong));
                appendColoredLegend("" + totalUnanswered, R.color.not_answered_color, binding.unansweredCount, getBaseActivity().getString(R.string.result_graph_unanswered));
            }
        }
    }

    public final void renderData(ViewResultData resultData) {
        // bindResultData must run first, because renderBars only reads the fields it fills.
        bindResultData(resultData);
        renderBars();
    }
}
