/*
 * Fills one inflated test-result layout with marks, cut-off, time spent, rank, earned coins, the
 * correct/wrong/unanswered bar, the section table and the top-ranker list. The constructor stores
 * its inputs, runs the bind methods in a fixed order on local results from TestResultCalculator,
 * and registers this instance as StorefrontHelper's rankListener. bindResult later takes server
 * ViewResultData and overwrites rank, marks, time, rings and toppers; it also writes rank and
 * coins to ContentDatabase off the main thread. onSynced is the SyncListener callback that takes a
 * JSON rank payload. All methods share rootView and quizData, and bindResult writes the server
 * rank into quizData.
 */
package storefront.result;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.testanalysis.TestAnalysisOverviewFragment;
import com.torvador.modules.storefront.testanalysis.model.Overall;
import com.torvador.modules.storefront.testanalysis.model.Section;
import com.torvador.modules.storefront.testanalysis.model.Topper;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.DateUtils;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.widget.CPTextView;
import com.torvador.widget.ConcentricGraphBar;

import com.google.gson.JsonObject;

import app.base.CountFormatter;
import app.base.LabelFormatter;

import app.storeutils.StoreUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quiz.QuizCoins;

import app.analytics.AnalyticsTracker;

import storefront.SyncListener;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Every view lookup goes through rootView, so one instance serves one inflated result layout;
 * SyncListener lets it be handed to StorefrontHelper as the rank listener.
 */
public class TestAnalysisOverviewView implements SyncListener {

    public final BaseActivity activity;
    public final TestResultCalculator result;
    /**
     * Formats every rank, candidate count, percentage and topper mark shown by this class.
     */
    public final LabelFormatter formatter = new CountFormatter();
    public View rootView;

    /**
     * bindResult writes the rank and total-user count here, and bindRankSection, the refresh click
     * handler and bindResult's own checks then read them back.
     */
    public StorefrontQuizData quizData;
    /**
     * Selects branches by exact value: "5" takes the scholarship path in bindRankSection, "1"
     * changes the reattempt label and the rank area, and null versus any other value decides which
     * spinner is shown.
     */
    public String sourceType;
    /**
     * Read only by bindRankSection, where 403 or 404 stops the scholarship rank load.
     */
    public int statusCode;
    /**
     * May be null; every use is guarded and receives preformatted strings such as "72/180" for
     * score or "12/340" for rank.
     */
    public TestAnalysisOverviewFragment.MarksListener callback;

    /**
     * Only checked for non-emptiness by showTopRankers; the rows themselves come from
     * ViewResultData in bindTopRankers.
     */
    public List<Topper> toppers;


    /**
     * Both values are drawn by onSynced as rings out of 100, so they are expected on a 0-100
     * scale.
     */
    public float accuracy;
    public float attemptedRatio;

    /**
     * Gates the congratulation popup in bindEarnedCoins together with the absence of locally
     * stored coins.
     */
    public boolean showCongratulation;

    public TestAnalysisOverviewView(BaseActivity activity,
                                    TestResultCalculator result,
                                    View rootView,
                                    StorefrontQuizData quizData,
                                    boolean showCongratulation,
                                    String sourceType,
                                    float accuracy,
                                    float attemptedRatio,
                                    int statusCode,
                                    List<Topper> toppers,
                                    TestAnalysisOverviewFragment.MarksListener marksListener) {
        // All fields are assigned before any bind call, because the binders read sourceType,
        // statusCode, toppers and the other fields directly.
        this.rootView = rootView;
        this.result = result;
        this.quizData = quizData;
        this.activity = activity;
        this.showCongratulation = showCongratulation;
        this.callback = marksListener;
        this.sourceType = sourceType;
        this.accuracy = accuracy;
        this.attemptedRatio = attemptedRatio;
        this.statusCode = statusCode;
        this.toppers = toppers;

        // Order matters for shared views: bindReattemptAndMarks sets marks_scored, cut-off and the
        // reattempt label before bindRankSection hides the reattempt button on the "5" path. The
        // database lookups in bindReattemptAndMarks and bindTimeSpent run on the constructing
        // thread.
        bindUserThumb();
        bindReattemptAndMarks();
        bindRankSection();
        bindCoinsOnStart();
        bindTimeSpent();
        showTopRankers();
        bindAnswerGraph();

        // This is a plain static assignment, so the most recently constructed overview replaces
        // any earlier listener.
        StorefrontHelper.rankListener = this;

        // The section table is built only when the package id equals the app version code,
        // ignoring case; bindSectionCounts returns early on the same test, while bindTimeSpent
        // uses a case-sensitive equals to pick its free or paid table.
        if (quizData.getPackageId().equalsIgnoreCase(EnvironmentManager.INSTANCE.getAppVersionCode()))
            bindTestSections();
    }

    @Override
    public void onSynced(JsonObject params) {
        // Each key must be present and hold a JSON number; JsonElement.toString keeps the quotes
        // of a JSON string, so a quoted value would throw NumberFormatException here.
        int rank = Integer.parseInt(params.get("rank").toString());
        int totalCandidates = Integer.parseInt(params.get("totalCandidates").toString());
        float percentile = Float.parseFloat(params.get("percentile").toString());

        ((TextView) rootView.findViewById(R.id.rank_scored)).setText(formatter.formatInt(rank));
        ((TextView) rootView.findViewById(R.id.total_rank)).setText("/" + formatter.formatInt(totalCandidates));
        // Swaps the loading spinner for the percentile rings once numbers arrive.
        rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
        rootView.findViewById(R.id.lay_percentile).setVisibility(View.VISIBLE);
        ConcentricGraphBar concentricGraphBar = rootView.findViewById(R.id.multiLevelProgressBar);
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), concentricGraphBar, 1);
        // Colour pairing by arc: percentile uses quiz_resume, accuracy green and attempted
        // blue_color, all on an lg3 background.
        int concentricColor = Utils.getColor(activity, R.color.green);
        int concentricBg = Utils.getColor(activity, R.color.lg3);
        int concentricColor2 = Utils.getColor(activity, R.color.quiz_resume);
        int concentricBg2 = Utils.getColor(activity, R.color.lg3);
        int concentricColor3 = Utils.getColor(activity, R.color.blue_color);
        int concentricBg3 = Utils.getColor(activity, R.color.lg3);
        int width = (int) (Utils.getDimension(R.dimen.test_analysis_overview_percentile_progress_width));
        int marginInner = (int) (Utils.getDimension(R.dimen.test_analysis_overview_percentile_progress_margin_inner));
        // Arcs are cleared and re-added in the order percentile, accuracy, attempted; each arc
        // takes its value out of 100, so a percentile of 72.5 fills 72.5 percent of its ring.
        concentricGraphBar.clearArcs();
        concentricGraphBar.addArc(new ConcentricGraphBar.Arc(concentricColor2, concentricBg2, width, percentile, 100).setInnerMargin(marginInner));
        concentricGraphBar.addArc(new ConcentricGraphBar.Arc(concentricColor, concentricBg, width, accuracy, 100).setInnerMargin(marginInner));
        concentricGraphBar.addArc(new ConcentricGraphBar.Arc(concentricColor3, concentricBg3, width, attemptedRatio, 100).setInnerMargin(marginInner));
        // Requests a redraw so the new arcs appear without waiting for another layout pass.
        concentricGraphBar.invalidate();
        CPTextView percentileText = rootView.findViewById(R.id.progressTextPercentile);
        // The three labels use the same arg_percentage pattern as the arcs, so text and ring
        // always show the same value.
        percentileText.setText(Utils.getStringWithArgs(R.string.arg_percentage, formatter.formatFloat(percentile)));
        CPTextView accText = rootView.findViewById(R.id.progressTextAccuracy);
        accText.setText(Utils.getStringWithArgs(R.string.arg_percentage, formatter.formatFloat(accuracy)));
        CPTextView attemptedText = rootView.findViewById(R.id.progressTextAttempted);
        attemptedText.setText(Utils.getStringWithArgs(R.string.arg_percentage, formatter.formatFloat(attemptedRatio)));
    }

    /**
     * Draws the same three rings and labels as onSynced, but all three values come from the server
     * Overall instead of the fields; the rank text and progressBar are left untouched.
     */
    public final void bindOverall(Overall overall) {
        // A null Overall leaves the rings hidden or as they were.
        if (overall == null)
            return;

        // Shown here too, because bindResult can reach this before any onSynced call.
        rootView.findViewById(R.id.lay_percentile).setVisibility(View.VISIBLE);
        ConcentricGraphBar concentricGraphBar = rootView.findViewById(R.id.multiLevelProgressBar);
        float percentile = overall.getPercentile();
        float accuracy = overall.getAccuracy();
        float attempted = overall.getAttempted();
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), concentricGraphBar, 1);
        int concentricColor = Utils.getColor(activity, R.color.green);
        int concentricBg = Utils.getColor(activity, R.color.lg3);
        int concentricColor2 = Utils.getColor(activity, R.color.quiz_resume);
        int concentricBg2 = Utils.getColor(activity, R.color.lg3);
        int concentricColor3 = Utils.getColor(activity, R.color.blue_color);
        int concentricBg3 = Utils.getColor(activity, R.color.lg3);
        int width = (int) (Utils.getDimension(R.dimen.test_analysis_overview_percentile_progress_width));
        int marginInner = (int) (Utils.getDimension(R.dimen.test_analysis_overview_percentile_progress_margin_inner));
        concentricGraphBar.clearArcs();
        concentricGraphBar.addArc(new ConcentricGraphBar.Arc(concentricColor2, concentricBg2, width, percentile, 100).setInnerMargin(marginInner));
        concentricGraphBar.addArc(new ConcentricGraphBar.Arc(concentricColor, concentricBg, width, accuracy, 100).setInnerMargin(marginInner));
        concentricGraphBar.addArc(new ConcentricGraphBar.Arc(concentricColor3, concentricBg3, width, attempted, 100).setInnerMargin(marginInner));
        concentricGraphBar.invalidate();
        CPTextView percentileText = rootView.findViewById(R.id.progressTextPercentile);
        percentileText.setText(Utils.getStringWithArgs(R.string.arg_percentage, formatter.formatFloat(percentile)));
        CPTextView accText = rootView.findViewById(R.id.progressTextAccuracy);
        accText.setText(Utils.getStringWithArgs(R.string.arg_percentage, formatter.formatFloat(accuracy)));
        CPTextView attemptedText = rootView.findViewById(R.id.progressTextAttempted);
        attemptedText.setText(Utils.getStringWithArgs(R.string.arg_percentage, formatter.formatFloat(attempted)));
    }

    /**
     * Adds one row per metadata section whose subject has graph data and shows the report;
     * otherwise the report is hidden. Rows are appended without clearing the container, so each
     * layout should get only one call.
     */
    public final void bindTestSections() {
        View testSectionReport = rootView.findViewById(R.id.test_section_report);
        ViewGroup cardListContainer = rootView.findViewById(R.id.section_wise_performance_card_list);
        // result.testMetadata is dereferenced without a check, so it must be set whenever this
        // runs.
        UserData.StorefrontTestMetadata.Section[] sectionData = result.testMetadata.getSections();

        // Needs more than two subjects in sectionGraphs: with two subjects the report stays
        // hidden, and with three or more it is shown.
        if (sectionData != null && result.sectionGraphs != null && !result.sectionGraphs.isEmpty() && result.sectionGraphs.size() > 2) {
            LayoutInflater inflater = Utils.getLayoutInflater(activity);
            for (int i = 0; i < sectionData.length; i++) {
                // Lookup is by subject name, so a metadata section with no matching graph entry is
                // skipped.
                TestResultCalculator.SectionGraphData sectionGraphData = result.sectionGraphs.get(sectionData[i].getSubject());
                if (sectionGraphData == null)
                    continue;

                // Alternation follows the zero-based metadata index: i = 0 and 2 use the _odd row
                // and i = 1 and 3 use the _even row. Skipped sections still advance i, so visible
                // rows may repeat a style.
                View childView = i % 2 != 0 ? inflater.inflate(R.layout.test_analysis_section_wise_performance_row_even, null) : inflater.inflate(R.layout.test_analysis_section_wise_performance_row_odd, null);
                ((TextView) childView.findViewById(R.id.title)).setText(Utils.toTitleCase(sectionData[i].getSubject()));
                ((TextView) childView.findViewById(R.id.total)).setText(String.valueOf(sectionGraphData.total));
                ((TextView) childView.findViewById(R.id.attempted)).setText(String.valueOf(sectionGraphData.attempted));
                ((TextView) childView.findViewById(R.id.correct)).setText(String.valueOf(sectionGraphData.correct));
                cardListContainer.addView(childView);
            }

            testSectionReport.setVisibility(View.VISIBLE);
        } else {
            testSectionReport.setVisibility(View.GONE);
        }
    }

    public final void showCongratulationPopup(QuizCoins quizCoin) {
        // Only a DetailTestAnalysisActivity host shows the popup; any other host returns silently.
        if (!(activity instanceof DetailTestAnalysisActivity))
            return;
        // Either a positive regular coin count or a positive first-quiz bonus is enough to raise
        // the event; quizCoin must be non-null, which bindEarnedCoins ensures.
        if (quizCoin.getCoins() > 0.0f || quizCoin.getFirstQuizCoin() > 0.0f) {
            MainApp.getInstance().getAppHelper().sendEvent("show_congratulation_popup", quizCoin);
        }
    }

    /**
     * Builds a two-line label on textView: the number in colorId, bold, at 16dp converted to
     * pixels, then a newline and the caption in unattempted_color. For example, "12" with
     * "Correct" shows "12" large and green above a grey "Correct".
     */
    public final void appendColoredStat(String numberStr, int colorId, TextView textView, String numberType) {
        Spannable spannable = new SpannableString(numberStr);
        spannable.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity, colorId)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // AbsoluteSizeSpan takes pixels by default, hence the dp conversion so the number scales
        // with screen density.
        int dimension = (int) Utils.dpToPx(16);
        spannable.setSpan(new AbsoluteSizeSpan(dimension), 0, spannable.length(), 0);
        // setText replaces earlier content, so calling this again for the same view overwrites
        // rather than stacks the two lines.
        textView.setText(spannable);
        textView.append("\n");
        Spannable spannable2 = new SpannableString(numberType);
        spannable2.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(activity, R.color.unattempted_color)), 0, spannable2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannable2);
    }

    public void bindResult(final ViewResultData viewResultData) {
        // With no server data, the spinner is replaced by rank_progress_bar, whose click handler
        // from bindRankSection can ask for a reload.
        if (viewResultData == null) {
            rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            rootView.findViewById(R.id.rank_progress_bar).setVisibility(View.VISIBLE);
            return;
        }
        // Coins are bound first so the coins_updated event and any popup fire before the rank
        // work.
        final QuizCoins earnedCoinInfo = viewResultData.getEarnedCoinInfo();
        bindEarnedCoins(earnedCoinInfo);
        rootView.findViewById(R.id.rank_view).setVisibility(View.VISIBLE);
        // The server rank is copied into quizData so the check below and later refresh analytics
        // see it; getOverall() must be non-null from here on.
        quizData.setRank(viewResultData.getOverall().getOverallRank());
        quizData.setRankTotalUser(viewResultData.getOverall().getTotalCandidates());
        ((TextView) rootView.findViewById(R.id.rank_scored)).setText(formatter.formatInt(quizData.getRank()));
        ((TextView) rootView.findViewById(R.id.total_rank)).setText("/" + formatter.formatInt(quizData.getRankTotalUser()));
        // A positive server rank swaps the spinner for the refresh control; a rank of zero or less
        // leaves them as they were.
        if (viewResultData.getOverall().getOverallRank() > 0) {
            rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
            rootView.findViewById(R.id.rank_progress_bar).setVisibility(View.VISIBLE);
        }
        // Sent as "rank/total", for example rank 12 of 340 gives "12/340".
        if (callback != null) {
            callback.onRankChanged(formatter.formatInt(viewResultData.getOverall().getOverallRank()) + "/" + formatter.formatInt(viewResultData.getOverall().getTotalCandidates()));
        }
        bindTopRankers(viewResultData);
        bindOverall(viewResultData.getOverall());

        // Server values replace section counts, time and marks only when no local userChoice
        // exists; otherwise the values bound in the constructor from the local calculation stay.
        if (result.userChoice == null) {
            // Compares the rank just written at 245, so section counts are taken from the server
            // only while that rank is not positive.
            if (quizData.getRank() <= 0) {
                bindSectionCounts(viewResultData.getSections());
            }
            Overall overall = viewResultData.getOverall();
            if (overall != null) {
                // Time spent is already in seconds, while total time is divided by 1000 below, so
                // it is in milliseconds; a totalTime of 5400000 shows as 5400 seconds.
                int timeTaken = (int) overall.getTimeSpentSeconds();
                if (timeTaken > 0)
                    ((TextView) rootView.findViewById(R.id.time_spent)).setText(DateUtils.formatDuration(timeTaken, 3));
                long totalTime = overall.getTotalTime();
                if (totalTime > 0)
                    ((TextView) rootView.findViewById(R.id.total_time)).setText("/" + DateUtils.formatDuration((int) (totalTime / 1000), 3));
                float marksObtained = overall.getMarks();
                // The DTB question marks are removed from the total, as in the topper rows; 200
                // total with 20 DTB marks shows "/180".
                float totalMarks = overall.getTotalMarks() - overall.getDtbQuestotalMarks();
                String marksAchieved = StoreUtils.formatAmount(marksObtained);
                String _totalMarks = "/" + StoreUtils.formatAmount(totalMarks);
                ((TextView) rootView.findViewById(R.id.marks_scored)).setText(marksAchieved);
                ((TextView) rootView.findViewById(R.id.total_marks)).setText(_totalMarks);
                float cutOffMarks = overall.getCutOffMarks();
                String marks = Utils.formatFloat(cutOffMarks);
                // The cut-off block appears only when formatting succeeds and the cut-off is
                // positive, which also keeps the division below away from zero.
                if (marks != null && cutOffMarks > 0) {
                    ((TextView) rootView.findViewById(R.id.cutoff_marks)).setText(marks);
                    ((TextView) rootView.findViewById(R.id.total_marks2)).setText(_totalMarks);
                    View cutOffLay = rootView.findViewById(R.id.cutOffLayout);
                    cutOffLay.setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.result_split_line).setVisibility(View.VISIBLE);

                    // The local netScore is compared with the server cut-off: netScore 72 against
                    // cut-off 80 gives 90, the average icon; 60 gives 75, the poor icon; 80 or
                    // more gives the full icon.
                    float percentage = (result.netScore / cutOffMarks) * 100;
                    if (percentage >= 100) {
                        ((ImageView) rootView.findViewById(R.id.ic_result_score_icon)).setImageResource(R.drawable.ic_result_score);
                    } else if (percentage < 100 && percentage >= 80) {
                        ((ImageView) rootView.findViewById(R.id.ic_result_score_icon)).setImageResource(R.drawable.ic_result_score_average);
                    } else {
                        ((ImageView) rootView.findViewById(R.id.ic_result_score_icon)).setImageResource(R.drawable.ic_result_score_poor);
                    }
                }
            }
        }
        // subscribeOn(io) moves the rank and coin write off the calling thread; subscribe has no
        // error consumer, so a failure goes to RxJava's global error handler.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                ContentDatabase.getInstance().updateRank(quizData.getMappingId(), viewResultData.getOverall().getOverallRank(), viewResultData.getOverall().getTotalCandidates(), earnedCoinInfo, quizData.getPackageId());
                // Skips the completion signal if the subscription was already disposed while the
                // write ran.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Shows the coin views and broadcasts a coins_updated event as (packageId, (mappingId, coins))
     * when the server awarded positive coins; otherwise it hides the coin layout and divider.
     */
    public final void bindEarnedCoins(QuizCoins earnedCoinInfo) {
        if ((earnedCoinInfo != null) && (earnedCoinInfo.getCoins() > 0)) {
            rootView.findViewById(R.id.lay_earn_coin).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.coin_earned_view).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.coin_div).setVisibility(View.VISIBLE);

            // The same text view is found again below on itself, and findViewById returns the view
            // itself when its own id matches.
            final TextView earnCoinTextView = (TextView) rootView.findViewById(R.id.coin_earned_view).findViewById(R.id.tv_earn_coin);

            Pair<String, Pair<String, QuizCoins>> eventData = new Pair<>(quizData.getPackageId(), new Pair<>(quizData.getMappingId(), earnedCoinInfo));

            MainApp.getInstance().getAppHelper().sendEvent("coins_updated", eventData);
            QuizCoins localCoins = quizData.getEarnedCoinInfo();
            // The popup is raised only when quizData holds no positive coins yet, that is on the
            // first award seen locally, and only if showCongratulation allows it.
            if ((localCoins == null || localCoins.getCoins() <= 0) && showCongratulation)
                showCongratulationPopup(earnedCoinInfo);
            earnCoinTextView.setVisibility(View.VISIBLE);

            String earnTxt = "";
            // A whole-number float prints without decimals: 5.0 shows "5", while 2.5 shows "2.5".
            if (earnedCoinInfo.getCoins() % 1 == 0)
                earnTxt = String.valueOf((int) earnedCoinInfo.getCoins());
            else
                earnTxt = String.valueOf(earnedCoinInfo.getCoins());
            ((TextView) earnCoinTextView.findViewById(R.id.tv_earn_coin)).setText(earnTxt);
        } else {
            rootView.findViewById(R.id.lay_earn_coin).setVisibility(View.GONE);
            rootView.findViewById(R.id.coin_div).setVisibility(View.GONE);
        }
    }

    /**
     * Shows coins already stored in quizData before any server result, using the same whole-number
     * formatting as bindEarnedCoins; with none, only lay_earn_coin is hidden.
     */
    public final void bindCoinsOnStart() {
        if (quizData.getEarnedCoinInfo() != null && quizData.getEarnedCoinInfo().getCoins() > 0.0f) {
            rootView.findViewById(R.id.lay_earn_coin).setVisibility(View.VISIBLE);

            String earnTxt = "";
            if (quizData.getEarnedCoinInfo().getCoins() % 1 == 0)
                earnTxt = String.valueOf((int) quizData.getEarnedCoinInfo().getCoins());
            else
                earnTxt = String.valueOf(quizData.getEarnedCoinInfo().getCoins());
            ((TextView) rootView.findViewById(R.id.tv_earn_coin)).setText(earnTxt);
            rootView.findViewById(R.id.coin_div).setVisibility(View.VISIBLE);

        } else {
            rootView.findViewById(R.id.lay_earn_coin).setVisibility(View.GONE);

        }
    }

    /**
     * Sizes the answer bars and writes their labels. Totals are summed over every section graph
     * when sectionGraphs exists, and otherwise come from the calculator's flat counts.
     */
    public final void bindAnswerGraph() {
        int correct, incorrect, total, notEvaluated;
        if (result.sectionGraphs != null) {
            correct = incorrect = notEvaluated = total = 0;
            for (Map.Entry<String, TestResultCalculator.SectionGraphData> entry : result.sectionGraphs.entrySet()) {
                correct += entry.getValue().correct;
                incorrect += entry.getValue().incorrect;
                notEvaluated += entry.getValue().notEvaluated;
                total += entry.getValue().total;
            }
        } else {
            correct = result.correctCount;
            incorrect = result.incorrectCount;
            total = result.totalQuestions;
            notEvaluated = result.sectionNotEvaluated;
        }

        View correctView = rootView.findViewById(R.id.correct);
        View wrongView = rootView.findViewById(R.id.wrong);
        View unanswered = rootView.findViewById(R.id.unanswered);
        View notEval = rootView.findViewById(R.id.notEval);
        // Unanswered is whatever remains after correct, wrong and not-evaluated: a total of 100
        // with 60, 25 and 5 leaves 10.
        int unAnswered = Integer.valueOf(total) - (correct + incorrect + notEvaluated);

        activity.getResources().getDimensionPixelSize(R.dimen.graph_max_height);
        float ratio;


        //Distribute values to the graph bars here
        if (notEvaluated > 0) {
            // Each bar's weight is its count times 4/total, so the weights sum to 4 and widths
            // stay proportional: 60 of 100 correct gives a weight of 2.4.
            ratio = (float) 4 / (float) total;
            // Width 0 with a weight lets the parent LinearLayout split its width purely by these
            // weights.
            correctView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, correct * ratio));
            wrongView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, incorrect * ratio));
            notEval.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, notEvaluated * ratio));
            unanswered.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, unAnswered * ratio));

            //Set labels on graph here
            TextView correctTextView = rootView.findViewById(R.id.correct_count);
            TextView wrongTextView = rootView.findViewById(R.id.incorrect_count);
            TextView notEvalTextView = rootView.findViewById(R.id.notev_count);
            TextView unansweredTextView = rootView.findViewById(R.id.unanswered_count);

            appendColoredStat("" + correct, R.color.quiz_green, correctTextView, activity.getString(R.string.result_graph_correct));
            appendColoredStat("" + incorrect, R.color.red, wrongTextView, activity.getString(R.string.result_graph_wrong));
            // This caption is a fixed literal rather than a string resource, unlike the other
            // three.
            appendColoredStat("" + notEvaluated, R.color.orange, notEvalTextView, "Not Evaluated");
            appendColoredStat("" + unAnswered, R.color.not_answered_color, unansweredTextView, activity.getString(R.string.result_graph_unanswered));

        } else {
            rootView.findViewById(R.id.notEval).setVisibility(View.GONE);
            rootView.findViewById(R.id.notev_count).setVisibility(View.GONE);
            ratio = (float) 4 / (float) total;
            correctView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, correct * ratio));
            wrongView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, incorrect * ratio));
            unanswered.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, unAnswered * ratio));


            //Set labels on graph here
            TextView correctTextView = rootView.findViewById(R.id.correct_count);
            TextView wrongTextView = rootView.findViewById(R.id.incorrect_count);
            TextView unansweredTextView = rootView.findViewById(R.id.unanswered_count);

            appendColoredStat("" + correct, R.color.quiz_green, correctTextView, activity.getString(R.string.result_graph_correct));
            appendColoredStat("" + incorrect, R.color.red, wrongTextView, activity.getString(R.string.result_graph_wrong));
            appendColoredStat("" + unAnswered, R.color.not_answered_color, unansweredTextView, activity.getString(R.string.result_graph_unanswered));
        }
    }


    /**
     * Rewrites only the four count labels from server sections; bar weights stay as set by
     * bindAnswerGraph. It returns early for a null array or when the package id equals the app
     * version code, ignoring case.
     */
    public final void bindSectionCounts(Section[] sections) {
        if (sections == null || quizData.getPackageId().equalsIgnoreCase(EnvironmentManager.INSTANCE.getAppVersionCode()))
            return;
        int correctS = 0;
        int incorrectS = 0;
        int notEvalS = 0;
        int totalS = 0;
        for (Section section : sections) {
            // Not-evaluated answers count only from sections where isSecOpt() is true; correct,
            // wrong and total count from every section.
            if (section.isSecOpt()) {
                notEvalS = notEvalS + section.getNonEvaluatedAnswerCount();
            }
            correctS = correctS + section.getCorrectAnswerCount();
            incorrectS = incorrectS + section.getIncorrectAnswerCount();
            totalS = totalS + section.getTotalQuestions();
        }
        TextView correctTextView = rootView.findViewById(R.id.correct_count);
        appendColoredStat(correctS + "", R.color.quiz_green, correctTextView, activity.getString(R.string.result_graph_correct));

        TextView incorrectTextView = rootView.findViewById(R.id.incorrect_count);
        appendColoredStat(incorrectS + "", R.color.red, incorrectTextView, activity.getString(R.string.result_graph_wrong));

        TextView notevTextView = rootView.findViewById(R.id.notev_count);
        appendColoredStat(notEvalS + "", R.color.orange, notevTextView, "Not Evaluated");

        TextView unanswerdTextView = rootView.findViewById(R.id.unanswered_count);
        // Here unanswered is total minus correct and wrong only: sections totalling 50 with 30
        // correct and 12 wrong show 8.
        appendColoredStat((totalS - (correctS + incorrectS)) + "", R.color.not_answered_color, unanswerdTextView, activity.getString(R.string.result_graph_unanswered));

    }

    /**
     * Sets the reattempt label, shows local marks and cut-off, stores the cut-off in the database
     * and reports the score to callback.
     */
    public final void bindReattemptAndMarks() {
        if (sourceType != null && sourceType.equals("1")) {
            ((TextView) rootView.findViewById(R.id.reattempt)).setText(R.string.reattempt);
        } else {
            // A zip timestamp on quizData newer than the database copy turns the label into
            // update_reattempt; equal or older keeps reattempt.
            long zipUpdatedAtOut = quizData.getLocalZipUpdatedAt();
            long zipUpdatedAt = ContentDatabase.getInstance().getLocalZipUpdatedAt(null, quizData.getMappingId(), quizData.getPackageId());
            if (zipUpdatedAtOut > zipUpdatedAt) {
                ((TextView) rootView.findViewById(R.id.reattempt)).setText(R.string.update_reattempt);
            } else {
                ((TextView) rootView.findViewById(R.id.reattempt)).setText(R.string.reattempt);
            }
        }
        // Local marks are shown as netScore over remainingMarks, for example "72" and "/180";
        // bindResult may overwrite them with server values.
        String marksAchieved = StoreUtils.formatAmount(result.netScore);
        String totalMarks = "/" + StoreUtils.formatAmount(result.remainingMarks);
        ((TextView) rootView.findViewById(R.id.marks_scored)).setText(marksAchieved);
        ((TextView) rootView.findViewById(R.id.total_marks)).setText(totalMarks);
        // Only observeOn is applied, so the create body and its database write run on the thread
        // that calls subscribe; the io scheduler only receives the completion signal.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                ContentDatabase.getInstance().updateCutOffMarks(quizData.getMappingId(), quizData.getPackageId(), Float.toString(result.maxScore));
                emitter.onComplete();
            }
        }).observeOn(Schedulers.io())
                .subscribe();


        //set cutoff marks here
        float cutOffMarks = result.maxScore;
        // maxScore serves as the cut-off, and the block runs only when it is positive and formats
        // to a non-null string.
        String marks = Utils.formatFloat(cutOffMarks);
        if (marks != null && cutOffMarks > 0) {
            ((TextView) rootView.findViewById(R.id.cutoff_marks)).setText(marks);
            ((TextView) rootView.findViewById(R.id.total_marks2)).setText(totalMarks);
            View cutOffLay = rootView.findViewById(R.id.cutOffLayout);
            cutOffLay.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.result_split_line).setVisibility(View.VISIBLE);
            // netScore 72 against a cut-off of 90 gives 80, which falls in the 80-to-100 average
            // band; 90 or more gives the full icon.
            float percentage = (result.netScore / cutOffMarks) * 100;
            if (percentage >= 100) {
                ((ImageView) rootView.findViewById(R.id.ic_result_score_icon)).setImageResource(R.drawable.ic_result_score);
            } else if (percentage < 100 && percentage >= 80) {
                ((ImageView) rootView.findViewById(R.id.ic_result_score_icon)).setImageResource(R.drawable.ic_result_score_average);
            } else {
                ((ImageView) rootView.findViewById(R.id.ic_result_score_icon)).setImageResource(R.drawable.ic_result_score_poor);
            }
        }


        // The callback receives the concatenated score, such as "72/180".
        if (callback != null)
            callback.onScoreChanged(marksAchieved + totalMarks);
    }

    /**
     * Loads the current profile picture into the header thumbnail.
     */
    public final void bindUserThumb() {
        SimpleDraweeView profileView = rootView.findViewById(R.id.user_thumb);
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), profileView, 1);
    }

    /**
     * Sets up the rank area and its refresh control, with a separate scholarship path when
     * sourceType is "5".
     */
    public final void bindRankSection() {
        // On the "5" path, the refresh control and reattempt button are hidden; the rank load is
        // requested with the stored user id (default 0) and token preference (default null) unless
        // statusCode is 403 or 404.
        if (sourceType != null && sourceType.equals("5")) {
            rootView.findViewById(R.id.rank_progress_bar).setVisibility(View.GONE);
            rootView.findViewById(R.id.score_card_view).findViewById(R.id.reattempt).setVisibility(View.GONE);
            if (statusCode != 403 && statusCode != 404)
                StorefrontHelper.loadScholarshipRank(quizData.getPackageId(), quizData.getMappingId(), MainApp.getInstance().getLongOrDefault("cpuserid", 0).toString(), MainApp.getInstance().getStringPref("cptoken256", null));
        } else {
            // A positive stored rank is shown at once; with none and no network, the area is left
            // as inflated.
            if (quizData.getRank() > 0) {
                (( TextView) rootView.findViewById(R.id.rank_scored)).setText(formatter.formatInt(quizData.getRank()));
                (( TextView) rootView.findViewById(R.id.total_rank)).setText("/" + formatter.formatInt(quizData.getRankTotalUser()));
            } else if (Utils.isNetworkConnected(activity)) {
                rootView.findViewById(R.id.rank_progress_bar).setVisibility(View.GONE);
                // For "1", the rank area is dimmed to 40 percent, and the unlock button deletes
                // the package child record and closes the activity.
                if (sourceType != null && sourceType.equals("1")) {
                    rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    rootView.findViewById(R.id.rank_).setAlpha(0.4f);
                    rootView.findViewById(R.id.rank_img).setAlpha(0.4f);
                    rootView.findViewById(R.id.free_content_unlock).setVisibility(View.VISIBLE);
                    rootView.findViewById(R.id.free_content_unlock).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContentDatabase.getInstance().deletePChildPaid(quizData.getPackageId(), quizData.getMappingId());
                            activity.finish();
                        }
                    });
                } else {
                    // Any other non-null sourceType hides both spinners; a null sourceType shows
                    // progressBar while waiting.
                    if (sourceType != null) {
                        rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                        rootView.findViewById(R.id.rank_progress_bar).setVisibility(View.GONE);
                    }
                    else {
                        rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                    }
                }
            }

            (rootView.findViewById(R.id.rank_progress_bar)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.isNetworkConnected(activity)) {
                        AnalyticsTracker.trackRefreshRankClicked("Internet", quizData.getId(), quizData.getSubjectId(), quizData.getPackageId(), quizData.getRank(), quizData.getRankTotalUser(), quizData.getExamId(), quizData.getTitle());
                        // The cast requires a DetailTestAnalysisActivity host; within 60000 ms,
                        // one minute, of the last fetch a refresh only shows the up-to-date toast
                        // and returns.
                        if ((System.currentTimeMillis() - ((DetailTestAnalysisActivity) activity).getResultFetchTime()) < 60000) {
                            // The toast is posted through the app handler rather than shown
                            // inline.
                            MainApp.getInstance().getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastHelper.showToast(activity, activity.getResources().getString(R.string.rank_up_to_date), ToastType.SUCCESS);
                                }
                            });
                            return;
                        }
                        // A real refresh hides the control; a null sourceType then shows the
                        // spinner, and any other value shows the unlock button with the same
                        // delete-and-finish action.
                        rootView.findViewById(R.id.rank_progress_bar).setVisibility(View.GONE);
                        if (sourceType == null) {
                            rootView.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                        } else {
                            rootView.findViewById(R.id.progressBar).setVisibility(View.GONE);
                            rootView.findViewById(R.id.free_content_unlock).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.free_content_unlock).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ContentDatabase.getInstance().deletePChildPaid(quizData.getPackageId(), quizData.getMappingId());
                                    activity.finish();
                                }
                            });
                        }
                        // The reload request is broadcast as an event; this class does not fetch
                        // the result itself.
                        MainApp.getInstance().getAppHelper().sendEvent("RELOAD_QUIZ_RESULT", Boolean.TRUE);
                    } else {
                        // Offline taps are still tracked, with "No Internet" as the reason, before
                        // the error toast.
                        AnalyticsTracker.trackRefreshRankClicked("No Internet", quizData.getId(), quizData.getSubjectId(), quizData.getPackageId(), quizData.getRank(), quizData.getRankTotalUser(), quizData.getExamId(), quizData.getTitle());

                        ToastHelper.showToast(activity, activity.getString(R.string.internet_is_not_connected_set_rank), ToastType.ERROR);
                    }
                }
            });
        }
    }

    /**
     * Shows time spent over total time when local answers exist, and "..." placeholders otherwise.
     */
    public final void bindTimeSpent() {
        if (result != null && result.userChoice != null) {
            int[] marksSummary = Utils.getStorefrontMarksSummary(result.userChoice, result.testMetadata);
            int timeTaken = 0;
            // The stored time is read from the paid or free table depending on the package id,
            // compared case-sensitively here.
            if (!quizData.getPackageId().equals(EnvironmentManager.INSTANCE.getAppVersionCode()))
                timeTaken = ContentDatabase.getInstance().getTimeTakenPaidTest(quizData.getMappingId(), quizData.getPackageId());
            else
                timeTaken = ContentDatabase.getInstance().getTimeTakenFreeTest(quizData.getMappingId(), quizData.getPackageId());
            // A stored value of zero triggers a rebuild from per-answer times in milliseconds:
            // 40000, 35000 and 25000 sum to 100000, and 100 seconds is stored and shown.
            if (timeTaken == 0 && result.userChoice.getStorefrontIdChoiceMap() != null) {
                ArrayList<UserChoiceData.StorefrontChoice> choices = new ArrayList<>(result.userChoice.getStorefrontIdChoiceMap().values());
                for (int i = 0; i < choices.size(); i++) {
                    if (choices.get(i) != null)
                        timeTaken += choices.get(i).timeTaken;
                }
                if (!quizData.getPackageId().equals(EnvironmentManager.INSTANCE.getAppVersionCode()))
                    ContentDatabase.getInstance().updatePaidTimeTaken(quizData.getMappingId(), quizData.getPackageId(), timeTaken / 1000);
                else
                    ContentDatabase.getInstance().updateFreeTimeTaken(quizData.getMappingId(), quizData.getPackageId(), timeTaken / 1000);
                // Integer division truncates, so 1999 ms becomes 1 second, and a sum under 1000 ms
                // becomes 0 and falls through to the fallback below.
                timeTaken = timeTaken / 1000;
            }
            // The last fallback is the first element of the marks summary; the second element
            // supplies the total time.
            if (timeTaken == 0)
                timeTaken = marksSummary[0];
            ((TextView) rootView.findViewById(R.id.time_spent)).setText(DateUtils.formatDuration(timeTaken, 3));
            ((TextView) rootView.findViewById(R.id.total_time)).setText("/" + DateUtils.formatDuration(marksSummary[1], 3));
        } else {
            ((TextView) rootView.findViewById(R.id.time_spent)).setText("...");
            ((TextView) rootView.findViewById(R.id.total_time)).setText("/...");
        }

    }

    /**
     * Only reveals the container; the rows are filled by bindTopRankers from server data.
     */
    public final void showTopRankers() {
        if (toppers != null && toppers.size() > 0) {
            rootView.findViewById(R.id.top_rankers_view).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Rebuilds the list after removeAllViews: one row per topper, numbered from 1, with marks out
     * of the total minus DTB marks. A null list hides the section, and an empty array shows it
     * with no rows.
     */
    public final void bindTopRankers(ViewResultData viewResultData) {
        View toppersView = rootView.findViewById(R.id.top_rankers_view);
        LinearLayout topRankers = toppersView.findViewById(R.id.topRankerListContainer);
        Topper[] top = viewResultData.getToppersList();
        if (top != null) {
            toppersView.setVisibility(View.VISIBLE);
            topRankers.removeAllViews();
            LayoutInflater inflater = activity.getLayoutInflater();
            for (int i = 0; i < top.length; i++) {
                Topper topper = top[i];
                View view = inflater.inflate(R.layout.test_analysis_top_rankers_item, null);
                String topperName = topper.getName();
                // A blank name falls back to the masked email, which also feeds the initial-style
                // text below.
                if (Utils.isNullOrEmpty(topperName))
                    topperName = Utils.maskEmail(topper.getEmail());
                ((TextView) view.findViewById(R.id.name)).setText(Utils.toTitleCase(topperName));
                ((TextView) view.findViewById(R.id.number)).setText((i + 1) + "");
                // getOverall() is read for every row, so server data with toppers must also carry
                // an Overall.
                String marks = activity.getString(R.string.result_obtained_pattern, formatter.formatFloat(topper.getTotalMarksObtained()), formatter.formatFloat((viewResultData.getOverall().getTotalMarks() - viewResultData.getOverall().getDtbQuestotalMarks())));
                ((TextView) view.findViewById(R.id.marksScored)).setText(marks);
                ((TextView) view.findViewById(R.id.profilePicture)).setText(Utils.capitalizeFirst(topperName));
                topRankers.addView(view);
            }
        } else
            toppersView.setVisibility(View.GONE);
    }
}
