/*
 * Builds the result card for a finished quiz attempt and keeps it updated. The constructor runs
 * injection, stores the attempt summary, root view, activity and quiz record, then fills the
 * answer bar graph, section table, counts and action row in that order. Rank comes from one of two
 * server calls, chosen by whether a rank was stored before (-1 means none). A returned rank or
 * server message is written to the local content database on an io thread, and quizData is
 * replaced by the reloaded record while the card text changes on the main thread. Sharing shows
 * two views, waits 300 ms, captures the top view as a bitmap and opens either a share fragment or
 * a dialog.
 */
package app.quiz;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.ShareScoreCardFragment;
import com.torvador.modules.quiz.rank.model.Rank;
import com.torvador.modules.quiz.rank.model.SetRankData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.webview.WebViewActivity;
import com.torvador.utils.DateUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;

import app.analytics.AnalyticsTracker;
import app.di.factory.MultiApiInterface;
import app.logging.AnalyticsLogger;
import app.logging.CrashLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Result card of an attempted quiz: answer graph, section-wise performance, marks, time spent, rank and sharing.
 */
public class TestAnalysisCard {

    /**
     * Attempt counts, marks, choice data and test metadata; read by every display method and never
     * reassigned.
     */
    public final TestAttemptSummary result;
    public final View rootView;
    /**
     * May be null, in which case counts, rank fetching and sharing do nothing. Replaced from io
     * threads after a rank or rank message is saved, so click handlers and the share runnable read
     * whichever record was reloaded last.
     */
    public StorefrontQuizData quizData;
    public final BaseActivity activity;
    /**
     * Set by the app component injection at the start of the constructor, or directly through
     * CardAccessor.setEventBus.
     */
    @Inject
    public MultiApiInterface eventBus;

    /**
     * Injection runs first and the fields are assigned before any setup call, because every setup
     * method reads result, quizData or activity. setupActions runs last and also starts the first
     * rank fetch.
     */
    public TestAnalysisCard(BaseActivity activity, TestAttemptSummary result, final View rootView, StorefrontQuizData quizData) {
        MainApp.getInstance().getAppComponent().inject(this);
        this.result = result;
        this.rootView = rootView;
        this.quizData = quizData;
        this.activity = activity;

        //Layout design
        setupGraph(rootView);
        setupSectionPerformance(rootView);
        setupCounts(rootView);

        initExtraFields(rootView);

        //Actions
        setupActions(rootView);
    }

    /**
     * Swaps the rank spinner and the update button so that only one of them is visible; every rank
     * callback path ends with false, so the button comes back after a response or an error.
     */
    public final void showRankProgress(boolean showProgress) {
        if (showProgress) {
            rootView.findViewById(R.id.progressBar_rankUpdate).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.updateRank).setVisibility(View.GONE);

        } else {
            rootView.findViewById(R.id.progressBar_rankUpdate).setVisibility(View.GONE);
            rootView.findViewById(R.id.updateRank).setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null rank is only logged, as a set-rank failure. Otherwise the card shows a toast and the
     * new rank at once on the calling thread, without waiting for the database write. The write
     * and the reload of quizData run later on an io thread, so share text and analytics pick up
     * the new rank.
     */
    public final void applyRank(final Rank rank) {
        if (rank == null) {
            logRankApi(false, quizData.getId(), "rank data null", null);
        } else {
            ToastHelper.showToast(activity, Utils.getStringRes(R.string.rank_update_successfully), ToastType.SUCCESS);

            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    long startTime = System.currentTimeMillis();
                    ContentDatabase.getInstance().updateQuizRank(quizData.getId(), rank.getRank(), rank.getTotal(), null);
                    // Looks the record up by the quiz id, passed twice, plus the app version code,
                    // and replaces the shared field from the io thread.
                    quizData = ContentDatabase.getInstance().getQuizData(quizData.getId(), quizData.getId(), EnvironmentManager.INSTANCE.getAppVersionCode());
                    long endTime = System.currentTimeMillis();
                    AnalyticsTracker.trackResponseTime("TestAnalysisDBTime > updateAndPersistRank", endTime - startTime);
                }
            }).subscribeOn(Schedulers.io()).subscribe();

            showRankScored(rank.getRank(), rank.getTotal());
        }
    }

    /**
     * App mode 1 picks the day format string and any other mode picks the night one. Both get the
     * marks rounded to two decimals and maxMarks cast to int, so a maximum of 49.9 is shown as 49.
     */
    public final void showMarksScored(float marks) {
        TextView marksScored = rootView.findViewById(R.id.marks_scored);

        if (MainApp.getInstance().getAppMode() == 1) {
            marksScored.setText(Html.fromHtml((Utils.getStringWithArgs(R.string.score_card_row_values, Utils.roundToTwoDecimals(marks), (int) result.maxMarks))));
        } else {
            marksScored.setText(Html.fromHtml((Utils.getStringWithArgs(R.string.score_card_row_values_night, Utils.roundToTwoDecimals(marks), (int) result.maxMarks))));
        }
    }

    /**
     * Uses the same mode switch as the marks row; the rank is passed as text and the participant
     * total as an int.
     */
    public final void showRankScored(int rank, int totalParticipant) {
        TextView markRank = rootView.findViewById(R.id.rank_scored);

        if (MainApp.getInstance().getAppMode() == 1) {
            markRank.setText(Html.fromHtml((Utils.getStringWithArgs(R.string.score_card_row_values, String.valueOf(rank), totalParticipant))));
        } else {
            markRank.setText(Html.fromHtml((Utils.getStringWithArgs(R.string.score_card_row_values_night, String.valueOf(rank), totalParticipant))));
        }
    }

    public final void showTimeSpent() {
        try {
            // Element 0 of the returned array is formatted together with element 1 as the time
            // spent, and element 1 alone as the total time. Any exception, including an array
            // shorter than two, leaves the time text as it was.
            int[] timeSpent = Utils.getMarksSummary(null, result.choiceData, result.testMetadata);

            Spanned spannedTime;

            if (MainApp.getInstance().getAppMode() == 1) {
                spannedTime = Html.fromHtml((Utils.getStringWithArgs(R.string.score_card_row_values, DateUtils.formatTimeSpent(timeSpent[0], timeSpent[1]), DateUtils.formatTotalTime(timeSpent[1]))));
            } else {
                spannedTime = Html.fromHtml((Utils.getStringWithArgs(R.string.score_card_row_values_night, DateUtils.formatTimeSpent(timeSpent[0], timeSpent[1]), DateUtils.formatTotalTime(timeSpent[1]))));
            }

            TextView time = rootView.findViewById(R.id.time_spent);
            time.setText(spannedTime);
        } catch (Exception ex) {
        }
    }

    /**
     * The height is truncated to whole pixels and set before the scale_up animation starts, so the
     * animation plays on the final size.
     */
    public final void animateHeight(View dstView, float height) {
        ViewGroup.LayoutParams params = dstView.getLayoutParams();
        params.height = (int) height;
        dstView.setLayoutParams(params);
        dstView.startAnimation(AnimationUtils.loadAnimation(dstView.getContext(), R.anim.scale_up));
    }

    /**
     * The same params map is sent to the server and appended to crash logs. The branch is chosen
     * from the rank stored at call time: -1 calls setRankFromServer, anything else calls
     * fetchRankFromServer. The network work runs on io and the callbacks run on the main thread.
     */
    public final void fetchRank() {
        if (quizData == null) {
            return;
        }

        final HashMap<String, String> params = new HashMap<>();
        params.put("marks", Utils.roundToTwoDecimals(result.obtainedMarks));
        params.put("testId", quizData.getId());

        showRankProgress(true);

        if (quizData.getRank() == -1) { // Ranking first time
            MainApp.getInstance().getAppComponent().getMultiApi().setRankFromServer(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<SetRankData>() {
                        @Override
                        public void onNext(final SetRankData data) {
                            // A success applies the rank. A failure with a message saves that
                            // message, reloads the record and shows the message in place of the
                            // rank. A failure with an empty message changes nothing but the
                            // spinner.
                            if (data != null) {
                                if (data.isSuccess()) {
                                    applyRank(data.getData());
                                } else if (!TextUtils.isEmpty(data.getResponseMessage())) {
                                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                            long startTime = System.currentTimeMillis();
                                            ContentDatabase.getInstance().updateRankErrorMessage(quizData.getId(), data.getResponseMessage());
                                            quizData = ContentDatabase.getInstance().getQuizData(quizData.getId(), quizData.getId(), EnvironmentManager.INSTANCE.getAppVersionCode());
                                            long endTime = System.currentTimeMillis();
                                            AnalyticsTracker.trackResponseTime("TestAnalysisDBTime > 0", endTime - startTime);
                                        }
                                    }).subscribeOn(Schedulers.io()).subscribe();

                                    ((TextView) rootView.findViewById(R.id.rank_scored)).setText(data.getResponseMessage());
                                }
                            } else {
                                // A null response uses the set-rank error strings, while onError
                                // below uses the get-rank ones.
                                showRankError(true);

                                try {
                                    logRankApi(false, quizData.getId(), "null", params);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // Runs for null and non-null responses alike; in the null case
                            // showRankError has already hidden the spinner.
                            showRankProgress(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors restore the button, show a toast and log the exception text
                            // together with the request params.
                            showRankProgress(false);
                            showRankError(false);
                            try {
                                logRankApi(false, quizData.getId(), "api error " + e, params);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } else { // Ranking again
            // Handles responses exactly like the first-time branch; only the server call differs.
            MainApp.getInstance().getAppComponent().getMultiApi().fetchRankFromServer(params).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<SetRankData>() {
                        @Override
                        public void onNext(final SetRankData data) {
                            if (data != null) {
                                if (data.isSuccess()) {
                                    applyRank(data.getData());
                                } else if (!TextUtils.isEmpty(data.getResponseMessage())) {
                                    Observable.create(new ObservableOnSubscribe<Boolean>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                                            long startTime = System.currentTimeMillis();
                                            ContentDatabase.getInstance().updateRankErrorMessage(quizData.getId(), data.getResponseMessage());
                                            quizData = ContentDatabase.getInstance().getQuizData(quizData.getId(), quizData.getId(), EnvironmentManager.INSTANCE.getAppVersionCode());
                                            long endTime = System.currentTimeMillis();
                                            AnalyticsTracker.trackResponseTime("TestAnalysisDBTime > 0", endTime - startTime);
                                        }
                                    }).subscribeOn(Schedulers.io()).subscribe();

                                    ((TextView) rootView.findViewById(R.id.rank_scored)).setText(data.getResponseMessage());
                                }
                            } else {
                                // Same null-response handling as the first-time branch, including
                                // the set-rank error strings.
                                showRankError(true);

                                try {
                                    logRankApi(false, quizData.getId(), "null", params);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            showRankProgress(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showRankProgress(false);
                            showRankError(false);
                            try {
                                logRankApi(false, quizData.getId(), "api error " + e, params);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Scales the three bars to one pixel-per-answer ratio, so a bar takes the full
     * graph_max_height only when every answer falls in its category. Example: a 300 px max with 6
     * correct, 3 wrong and 1 unanswered gives total 10 and ratio 30, so the bars are 180, 90 and
     * 30 px.
     */
    public final void setupGraph(View rootView) {
        View correct = rootView.findViewById(R.id.correct);
        View wrong = rootView.findViewById(R.id.wrong);
        View unanswered = rootView.findViewById(R.id.unanswered);

        float total = result.correctCount + result.incorrectCount + result.unattemptedCount;
        float ratio = rootView.getContext().getResources().getDimensionPixelSize(R.dimen.graph_max_height) / total;
        animateHeight(correct, ratio * result.correctCount);
        animateHeight(wrong, ratio * result.incorrectCount);
        animateHeight(unanswered, ratio * result.unattemptedCount);
    }

    /**
     * Returns without setting the counts when quizData is null, even though the counts themselves
     * come from result.
     */
    public final void setupCounts(View rootView) {
        if (quizData == null) {
            return;
        }

        // Each string resource receives the count as its format argument and is rendered as HTML.
        setCountText(R.id.correct_count, result.correctCount, rootView, R.string.test_analysis_correct_count);
        setCountText(R.id.incorrect_count, result.incorrectCount, rootView, R.string.test_analysis_wrong_count);
        setCountText(R.id.unanswered_count, result.unattemptedCount, rootView, R.string.test_analysis_unanswered_count);
    }

    /**
     * Shows stored values first and then fetches fresh ones. A stored rank error message wins over
     * a stored rank; a rank above -1 shows rank and total; otherwise the blank placeholder
     * appears. fetchRank replaces this text when its response arrives.
     */
    public final void setupActions(final View cardView) {
        showRankProgress(false);

        final TextView rankReport = rootView.findViewById(R.id.rank_scored);
        final View btnTopperList = cardView.findViewById(R.id.viewTopperList);
        final View btnUpdateRank = cardView.findViewById(R.id.updateRank);

        if (quizData != null) {
            ((TextView) cardView.findViewById(R.id.result_card_title)).setText(quizData.getTitle());
        }

        showMarksScored(result.obtainedMarks);

        showTimeSpent();

        if (quizData != null && !TextUtils.isEmpty(quizData.getRankErrorMessage())) {
            rankReport.setText(quizData.getRankErrorMessage());
        } else {
            if (quizData != null && quizData.getRank() > -1) {
                showRankScored(this.quizData.getRank(), this.quizData.getRankTotalUser());
            } else {
                rankReport.setText(Html.fromHtml(Utils.getStringRes(R.string.rankBlank)));
            }
        }

        fetchRank();

        // Logs an analytics event and fetches again. Whether the set or the get call is used
        // depends on the rank in quizData at click time, which the first fetch may already have
        // reloaded.
        btnUpdateRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQuizScreen(R.string.AE_Quiz_UpdateRank);
                fetchRank();
            }
        });

        // The topper list button appears only when the quiz has a result URL, and it opens that
        // URL in the web view screen.
        if (quizData != null && !Utils.isNullOrEmpty(quizData.getResultUrl())) {
            btnTopperList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openQuizScreen(R.string.AE_Quiz_TopperList);
                    WebViewActivity.launch(activity, Utils.getStringRes(R.string.top_rankers), quizData.getResultUrl(), R.string.AE_Quiz_TopperList);
                }
            });

            btnTopperList.setVisibility(View.VISIBLE);
        } else {
            btnTopperList.setVisibility(View.GONE);
        }

        // Sharing needs an active network, otherwise an error toast is shown. It passes
        // hideFragment as false, so the share fragment path stays possible.
        cardView.findViewById(R.id.shareRank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.hasActiveNetwork()) {
                    ToastHelper.showToastRes(activity, R.string.no_internate_connection, ToastType.ERROR);
                    return;
                }

                shareScoreCard(cardView, false);
            }
        });
    }

    /**
     * The card is hidden when the metadata has no sections or there are no section stats. Stats
     * are looked up by each section's subject name. Index 0 gets the "odd" row layout and index 1
     * the "even" one, so rows alternate as if counted from one. Rows are appended, so calling this
     * again adds a second set.
     */
    public final void setupSectionPerformance(View rootView) {
        final ViewGroup sectionView = rootView.findViewById(R.id.section_wise_performance_card);
        final ViewGroup tabularView = rootView.findViewById(R.id.section_wise_performance_card_list);
        UserData.TestMetadata.Section[] sections = result.testMetadata.getSections();

        if (sections == null || !com.torvador.utils.CollectionUtils.isNotEmpty(result.sectionStats)) {
            sectionView.setVisibility(View.GONE);
            return;
        }

        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());

        for (int index = 0; index < sections.length; ++index) {
            TestAttemptSummary.SectionStats stats = result.sectionStats.get(sections[index].getSubject());
            int layout = (index % 2 != 0) ?
                    R.layout.test_analysis_section_wise_performance_row_even : R.layout.test_analysis_section_wise_performance_row_odd;
            View row = inflater.inflate(layout, null);

            ((TextView) row.findViewById(com.razorpay.R.id.title)).setText(Utils.toTitleCase(sections[index].getSubject()));
            ((TextView) row.findViewById(R.id.total)).setText(String.valueOf(stats.total));
            ((TextView) row.findViewById(R.id.attempted)).setText(String.valueOf(stats.attempted));
            ((TextView) row.findViewById(R.id.correct)).setText(String.valueOf(stats.correct));

            tabularView.addView(row);
        }

        sectionView.setVisibility(View.VISIBLE);
    }

    /**
     * The bundle carries the quiz id, max and obtained marks cast to int, and the stored rank (-1
     * when none). When quizData is null an empty bundle is sent. The event id is a string resource
     * id, and the category is always the AC_Quiz resource.
     */
    public final void openQuizScreen(int eventId) {
        final Bundle data = new Bundle();
        if (quizData != null) {
            data.putString(Utils.getStringRes(R.string.AK_ID), quizData.getId());
            data.putInt(Utils.getStringRes(R.string.AK_TotalScore), (int) result.maxMarks);
            data.putInt(Utils.getStringRes(R.string.AK_Scored), (int) result.obtainedMarks);
            data.putInt(Utils.getStringRes(R.string.AK_Rank), quizData.getRank());
        }
        AnalyticsLogger.logGenericEvent(getActivity(), eventId, getQuizTitleRes(), data);
    }

    public final int getQuizTitleRes() {
        return R.string.AC_Quiz;
    }

    /**
     * Joins URL-encoded key=value pairs with "&", turning a null key or value into an empty
     * string. Pairs follow the map's iteration order, so for a HashMap the order is not fixed; for
     * example marks 12.5 and testId "a b" give "marks=12.5&testId=a+b" or the reverse.
     */
    public final String buildQueryString(Map<String, String> params) {
        StringBuilder result = new StringBuilder();

        for (String key : params.keySet()) {
            if (result.length() > 0) {
                result.append("&");
            }

            String value = params.get(key);

            try {
                result.append((key != null) ? URLEncoder.encode(key, "UTF-8") : "");
                result.append("=");
                result.append((value != null) ? URLEncoder.encode(value, "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                // Java platforms must support UTF-8, so this branch only wraps the checked
                // exception.
                throw new RuntimeException("This method requires UTF-8 encoding support", e);
            }
        }

        return result.toString();
    }

    /**
     * Network state chooses between a generic failure message and a no-internet message, and
     * setRank chooses the set-rank or get-rank variant of each. It hides the spinner as well.
     */
    public final void showRankError(boolean setRank) {
        if (Utils.isNetworkConnected(activity.getApplicationContext())) {
            ToastHelper.showToast(activity, Utils.getStringRes(setRank ? R.string.unable_to_set_rank : R.string.unable_to_get_rank), ToastType.ERROR);
        } else {
            ToastHelper.showToast(activity, Utils.getStringRes(setRank ? R.string.internet_is_not_connected_set_rank : R.string.internet_is_not_connected_get_rank), ToastType.ERROR);
        }
        showRankProgress(false);
    }

    /**
     * The prefix depends on isGetRank, and every caller in this class passes false. The query
     * string is appended straight after the response text with no separator, for example "Set Rank
     * Api called ,QuizID=q1 ,response=nullheader=marks=12.5&testId=q1".
     */
    public final void logRankApi(boolean isGetRank, String quizId, String message, Map<String, String> params) {
        if (isGetRank) {
            message = "Get Rank Api called ," + "QuizID=" + quizId + " ,response=" + message;
        } else {
            message = "Set Rank Api called ," + "QuizID=" + quizId + " ,response=" + message;
        }

        if (params != null) {
            message += "header=" + buildQueryString(params);
        }
        CrashLogger.getInstance().logMessage(message);
    }

    public final BaseActivity getActivity() {
        return activity;
    }

    /**
     * The two hider views are made visible before the capture and hidden after it. The 300 ms
     * delay on the app's main handler gives the view a chance to redraw with them visible before
     * the drawing cache is read.
     */
    public void shareScoreCard(final View cardView, final boolean hideFragment) {
        final View hider_marks = cardView.findViewById(R.id.hider_marksUpdate);
        final View hider_updateRank = cardView.findViewById(R.id.hider_updateRank);

        hider_updateRank.setVisibility(View.VISIBLE);
        hider_marks.setVisibility(View.VISIBLE);

        MainApp.getInstance().getHandler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        // When quizData is null nothing is shared and both hider views stay
                        // visible.
                        if (quizData != null) {
                            final Bitmap captureScoreCard = Utils.captureDrawingCache(cardView.findViewById(R.id.top_view));

                            // Marks use float string conversion, so 12.5 out of 20 reads
                            // "12.5/20.0"; the rank part is added only when a rank above -1 is
                            // stored.
                            String marks = result.obtainedMarks + "/" + result.maxMarks;

                            String rank = null;
                            if (quizData.getRank() > -1) {
                                rank = "and ranked: " + quizData.getRank() + "/" + quizData.getRankTotalUser();
                            }

                            String description = "Hey,\n"
                                    + "I scored: " + marks + " marks " + (rank == null ? "" : rank) + " in the "
                                    + quizData.getTitle() + " Quiz. \n"
                                    + "Can you beat my Score?\n\n"
                                    + "Attempt this test on the Quizvale App : ";

                            String shortDescription = "I scored " + marks + ". Can you?";

                            // The fragment path needs topic data, hideFragment false, and the
                            // "is_user_blocked" preference unset or false; it gets the capture
                            // scaled to a height of 500. Every other case opens the share dialog
                            // with the full-size capture.
                            if (quizData.getTopicData() != null && !hideFragment && !MainApp.getInstance().getBooleanPref("is_user_blocked", false)) {
                                Bitmap captureScoreCard_share = Utils.scaleBitmapToHeight(captureScoreCard, 500);

                                ShareScoreCardFragment shareScoreCardFragment = ShareScoreCardFragment.newInstance("TS", "",
                                        quizData.getId(), quizData.getTopicData(), description, shortDescription, captureScoreCard_share);

                                // The fragment is added on top of whatever is in the activity's
                                // contentContainer rather than replacing it.
                                activity.getSupportFragmentManager()
                                        .beginTransaction()
                                        .add(R.id.contentContainer, shareScoreCardFragment)
                                        .commit();
                            } else {
                                Utils.showTestShareDialog(activity, "TS", "",
                                        quizData.getId(),
                                        description,
                                        captureScoreCard,
                                        null);
                            }

                            // The hider views are hidden again only after the share fragment or
                            // dialog has been started.
                            hider_updateRank.setVisibility(View.GONE);
                            hider_marks.setVisibility(View.GONE);

                            openQuizScreen(R.string.AE_Quiz_Share_ScoreCard);
                        }
                    }
                }, 300);
    }

    /**
     * The count is passed as the single format argument of the string resource, and the result is
     * parsed as HTML so markup in the resource is kept.
     */
    public final void setCountText(int id, int count, View rootView, int stringId) {
        ((TextView) rootView.findViewById(id)).setText(
                Html.fromHtml(rootView.getResources().getString(stringId, count)));
    }

    public final void initExtraFields(View rootView) {
        float score = result.obtainedMarks;
        float total = result.maxMarks;
    }
}
