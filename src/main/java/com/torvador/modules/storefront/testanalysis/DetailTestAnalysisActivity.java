/*
 * Shows the analysis of a finished test. Quiz data is read from the local database on an io
 * thread, a TestResultCalculator is built from the question metadata, and then the code either
 * places a submit-result fragment in the submit frame, resubmits a locally stored unsynced test
 * state, or downloads the user's answers. Once showResult runs, a ViewModel fetch drives
 * onChanged, which reveals a three-page pager (overview, sections, compare) switched through a
 * toolbar drop-down. For type "5" the screen first waits on a download and a countdown until
 * onToppersLoaded arrives, and topic like/comment counts come from a primary request with a
 * fallback. Fields such as quizData, quizResultHolder, topicData and resultData are shared by
 * these asynchronous callbacks and stay null until their loads finish.
 */
package com.torvador.modules.storefront.testanalysis;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.testanalysis.Refreshable;
import app.testanalysis.ScoreCardFragment;
import app.testanalysis.TestAnalysisCompareFragment;
import app.testanalysis.TestAnalysisSectionReportFragment;
import app.testanalysis.TestAnalysisViewModelFactory;
import app.analytics.AnalyticsTracker;
import app.api.ContentJsonUrls;
import app.api.ContentUrls;
import app.api.RootUrls;
import app.api.TestSeriesSubmitUrls;
import app.api.UnvoteUrls;
import app.api.VoteUrls;
import app.base.Gated;
import app.base.TabPagerAdapter;
import app.binding.DetailTestAnalysisBinding;
import storefront.di.StorefrontModule;
import app.download.model.StorefrontTestData;
import app.feed.ShareBottomSheet;
import app.navigation.DeepLinkHandler;
import app.timeline.expand.TimelineUtils;
import coins.CoinsStore;
import download.ContentDownloadManager;
import quiz.QuizCoins;
import storefront.ToppersListener;
import storefront.result.TestResultCalculator;
import testanalysis.viewmodel.TestAnalysisViewModel;
import testanalysis.viewmodel.ValueProvider;
import usecase.MyContentUseCase;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.feature.myContent.data.mappings.PackageCategories;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.basecomponent.ResponseMetadata;
import com.torvador.modules.basecomponent.ToolbarDropDownDialogFragment;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.storefront.Data;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.model.Section;
import com.torvador.modules.storefront.testanalysis.model.Topper;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.ui.SubmitQuizResultFragment;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.modules.timeline.model.LCSResponse;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.modules.timeline.model.TopicS3Response;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each interface lets other code call into this screen: child fragments get the ViewModel through
 * provide, the drop-down dialog reports picks to onItemSelected, the result LiveData reaches
 * onChanged, the feedback dialog calls onFeedbackSubmitted, the submit fragment calls showResult,
 * and the toppers request answers through onToppersLoaded.
 */
public class DetailTestAnalysisActivity extends BaseActivity implements ValueProvider<TestAnalysisViewModel>,
        ToolbarDropDownDialogFragment.OnItemSelectedListener, Observer<Resource<Response<ViewResultData>>>, TestFeedbackDialog.FeedbackSubmitListener, SubmitQuizResultFragment.SwitchFragmentListener, ToppersListener {

    /**
     * Pairs a tag with a drop-down item. selectTabByTag turns the tag into a pager page index, and
     * the item's title becomes the toolbar text. onItemSelected finds the tab by calling equals on
     * the item.
     */
    public static class TabItem {

        public String tag;

        public ToolbarDropDownDialogFragment.ItemData item;

        public TabItem(String tag, ToolbarDropDownDialogFragment.ItemData item) {
            this.tag = tag;
            this.item = item;
        }
    }

    public DetailTestAnalysisBinding binding;

    public TestResultCalculator quizResultHolder;

    public TopicData topicData;

    /**
     * These are filled from intent extras in onCreate. The type value is compared with "1", "5",
     * "6" and null throughout the class to choose which flow runs, and a null type takes the
     * default path.
     */
    public String parentPackageId, parentPackageCat, packageId, mappingId, quizTitle, childId, packageName, type, contentLink, doubtTitle, status;

    /**
     * feedbackShown makes the rating prompt in onBackPressed appear at most once for each activity
     * instance, unless setFeedbackShown resets it.
     */
    public boolean isResultMode, isCalculator, feedbackShown;

    /**
     * Set only by onToppersLoaded, so it stays 0 until a toppers response arrives. A value of 404
     * or 403 keeps the view-solution button from being shown in onChanged, and showResultViewState
     * also treats 0 as a hidden case for type "5".
     */
    public int responseCode;

    public MenuItem menuItem;

    /**
     * At most one timer is live: startResultCountdown cancels any earlier one before it starts a
     * new one, and onDestroy cancels the last one.
     */
    public CountDownTimer countDownTimer;

    /**
     * fetchDisposable is reassigned by both fetchTopic and fetchTopicFallback, so onDestroy
     * disposes only the subscription that was stored last. Other subscriptions in this class guard
     * themselves with isDestroyed checks in onNext.
     */
    public Disposable topicDisposable, fetchDisposable;

    public MyContentUseCase submitRepository;

    public TestAnalysisViewModelFactory viewModelFactory;

    public TestAnalysisViewModel viewModel;

    public ViewResultData resultData;

    /**
     * Epoch milliseconds from the intent, 0 when the extra is absent. resultTime minus the current
     * time gives the countdown length used for type "5".
     */
    public long resultTime, submitTime;
    /**
     * The event keys this activity listens to, which onEvent switches over. onCreate registers the
     * same array and onDestroy unregisters it, so a key added here must also get a case in
     * onEvent.
     */
    public final String[] quizEvents = new String[]{"show_congratulation_popup",
            "lcs_updated",
            "RELOAD_QUIZ_RESULT",
            "quiz_user_choice_downloaded",
            "quiz_result_submitted_from_app",
            "quiz_result_submitted_from_app_new",
            "storefront_quiz_download_complete"};
    public StorefrontQuizData quizData;
    public long expireTime;
    /**
     * Set on every SUCCESS in onChanged, even one with null data, and exposed through
     * getResultFetchTime.
     */
    public long resultFetchTime;
    /**
     * These scores come from the toppers result in onToppersLoaded and are passed to the overview
     * fragment when showAnalysisContent builds the pager. Until then both stay 0.
     */
    public float totalScore;
    public float obtainedScore;
    public Data data;
    public List<Topper> toppers;
    /**
     * init fills this list in the order overview, sections, compare, which matches pager pages 0,
     * 1 and 2.
     */
    public final ArrayList<ToolbarDropDownDialogFragment.ItemData> dropDownItems = new ArrayList<>();
    public TabItem overallTab, sectionsTab, compareTab;
    /**
     * Stays null until the first SUCCESS in onChanged calls selectTab(overallTab). The drop-down
     * click listener that reads selectedTab.item is attached at that same point, so the listener
     * never sees a null value.
     */
    public TabItem selectedTab;
    /**
     * Holds the coins congratulation popup. onEvent checks whether it is showing so that a second
     * popup is not stacked on top of it.
     */
    public AlertDialog dialog;

    @Override
    public int getAnalyticsScreenName() {
        return R.string.AC_Quiz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailTestAnalysisBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.lcsLayout.likeContainer.setOnClickListener(this::onLikeIconClick);
        binding.lcsLayout.shareContainer.setOnClickListener(this::onShareIconClick);
        binding.lcsLayout.commentContainer.setOnClickListener(this::onCommentIconClick);
        binding.lcsLayout.doubtText.setOnClickListener(this::onDoubtIconClick);
        binding.viewSolutionButton.setOnClickListener(this::onSolutionIconClick);
        binding.toolbar.setNavigationOnClickListener(this::onNavigateUpClick);
        // Listening starts before any load begins, so events posted while those loads run, such as
        // quiz_user_choice_downloaded after requestTestResult, reach onEvent.
        MainApp.getInstance().getEventManager().register(this, quizEvents);
        // The tab objects must exist before a SUCCESS in onChanged calls selectTab(overallTab) and
        // before the drop-down reads dropDownItems.
        init();
        Intent intent = getIntent();
        parentPackageId = intent.getStringExtra("INTENT_PARENT_PACKAGE_ID");
        parentPackageCat = intent.getStringExtra("INTENT_PARENT_PACKAGE_CAT");
        packageId = intent.getStringExtra("INTENT_PACKAGE_ID");
        mappingId = intent.getStringExtra("INTENT_QUIZ_MAPPING_ID");
        quizTitle = intent.getStringExtra("INTENT_QUIZ_TITLE");
        childId = intent.getStringExtra("INTENT_QUIZ_CHILD_ID");
        packageName = intent.getStringExtra("INTENT_PACKAGE_NAME");
        isResultMode = intent.getBooleanExtra("INTENT_QUIZ_RESULT_MODE", false);
        topicData = intent.getParcelableExtra("in_topic");
        isCalculator = intent.getBooleanExtra("INTENT_IS_CALCULATOR", false);
        type = intent.getStringExtra("type");
        expireTime = intent.getLongExtra("expire_time", 0);
        status = intent.getStringExtra("status");
        resultTime = intent.getLongExtra("result_time", 0);
        contentLink = intent.getStringExtra("CONTENTLINK");
        doubtTitle = intent.getStringExtra("default title for doubt");
        submitTime = intent.getLongExtra("submit_time", 0);
        // In the type "5" flow, this activity is stored in the static
        // StorefrontHelper.scholarshipResultListener. With no status extra, local quiz data is
        // loaded at once and a countdown to resultTime starts. With a status, the test series
        // content is queued for download and the downloading layout is shown, and the
        // storefront_quiz_download_complete event continues the flow.
        if (type != null && type.equals("5")) {
            StorefrontHelper.scholarshipResultListener = this;
            if (status == null) {
                loadQuizData(false);
                // Example: a resultTime of 10:00:00.000 and a current time of 09:58:30.000 give
                // 90000 ms, so the text starts at "00:01:30". A past resultTime gives a
                // non-positive length, and Android's CountDownTimer then goes straight to
                // onFinish.
                startResultCountdown(resultTime - System.currentTimeMillis(), binding.resultAwaitedLayout.countdownText);
            } else {
                ContentDownloadManager.getInstance().queueDownloadWithTitle(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, contentLink, mappingId, "", 1, false);
                binding.downloadingLayout.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            // Every other type gets a toolbar with an up arrow, hides the extra LCS action and
            // shows "generating your report" while the local data loads.
            binding.toolbarTitle.setText(R.string.test_analysis);
            setSupportActionBar(binding.toolbar);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            binding.lcsLayout.extraAction.setVisibility(View.GONE);
            binding.progressLayout.progressText.setVisibility(View.VISIBLE);
            binding.progressLayout.progressText.setText(R.string.generating_your_report);
            loadQuizData(false);
            // Only the daily quiz package loads the like, comment and view counts for its topic.
            if (packageId.equals(EnvironmentManager.INSTANCE.getDailyQuizPackageId())) {
                fetchTopicData();
            }
        }

        // When offline, the toast is posted to the main handler with a 350 ms delay, so it appears
        // after the layout is on screen.
        if (!Utils.isOnline()) {
            MainApp.getInstance().getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast(DetailTestAnalysisActivity.this, R.string.no_internate_connection, ToastType.ERROR);
                }
            }, 350);
        }
    }

    @Override
    public void onDestroy() {
        if (topicDisposable != null)
            topicDisposable.dispose();
        if (fetchDisposable != null)
            fetchDisposable.dispose();
        if (countDownTimer != null)
            countDownTimer.cancel();
        MainApp.getInstance().getEventManager().unregister(this, quizEvents);
        super.onDestroy();
        // For type "1", the stored quiz result for this mapping and package is reset each time the
        // activity is destroyed, after super.onDestroy has run.
        if (type != null && type.equals("1"))
            ContentDatabase.getInstance().resetQuizResult(mappingId, packageId);
    }

    /**
     * Reads the stored quiz data and, when a row exists, passes on to loadResultAndShow with the
     * same flag. When there is no row, nothing is emitted and the screen keeps whatever layout it
     * already shows.
     */
    public void loadQuizData(final boolean fetchFromServer) {
        // An empty childId falls back to mappingId. Types "1" and "6" go further and overwrite
        // childId with mappingId inside subscribe, on the io thread, whatever the intent supplied.
        if (TextUtils.isEmpty(childId))
            childId = mappingId;
        Observable.create(new ObservableOnSubscribe<StorefrontQuizData>() {
            @Override
            public void subscribe(ObservableEmitter<StorefrontQuizData> emitter) {
                long time = System.currentTimeMillis();
                if (type != null && (type.equals("1") || type.equals("6"))) {
                    childId = mappingId;
                }
                StorefrontQuizData storefrontQuizData = ContentDatabase.getInstance().getStorefrontQuizData(childId, mappingId, packageId);
                AnalyticsTracker.logDbTime("DetailTestAnalysisActivityDBTime > getStorefrontQuizData", (System.currentTimeMillis() - time));

                // A null row leads straight to onComplete, so the chain stops there without an
                // error.
                if (storefrontQuizData != null) {
                    emitter.onNext(storefrontQuizData);
                }
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<StorefrontQuizData>() {
            @Override
            public void onNext(StorefrontQuizData storefrontQuizData) {
                // The database read can finish after the screen has closed. The isDestroyed check
                // keeps views and fragments of a dead activity from being touched.
                if (isDestroyed()) {
                    return;
                }
                if (storefrontQuizData != null) {
                    quizData = storefrontQuizData;
                    loadResultAndShow(fetchFromServer);
                }
            }

            // Errors from the database read are dropped, so a failure leaves the current layout as
            // it is.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the result calculator and then decides what fills the submit frame. It reads
     * quizData, so it must run only after loadQuizData or onEvent has assigned that field.
     */
    public final void loadResultAndShow(final boolean fetchFromServer) {
        Observable.create(new ObservableOnSubscribe<TestResultCalculator>() {
            @Override
            public void subscribe(ObservableEmitter<TestResultCalculator> emitter) {
                // On the io thread, the test metadata for mappingId yields the default question
                // list, and both go into a new TestResultCalculator along with the current ids and
                // quizData.
                StorefrontTestData testData = StorefrontHelper.loadQuestionMetadata(mappingId);

                // List of all questions
                StorefrontQuestionList questionList = StorefrontHelper.getDefaultQuestionList(testData);

                emitter.onNext(new TestResultCalculator(childId, mappingId, packageId, questionList.getQuestionList(), testData.getMetadata(), quizData));
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<TestResultCalculator>() {
            @Override
            public void onNext(TestResultCalculator resultCalculator) {
                if (isDestroyed()) {
                    return;
                }
                quizResultHolder = resultCalculator;

                // The toolbar is hidden when every question in the user's answers passes
                // countCompletedQuestions. Example: with 20 questions all counted, the count 20
                // equals the size and the toolbar goes; with 19 counted, it stays.
                if (quizResultHolder != null && quizResultHolder.userChoice != null && quizResultHolder.userChoice.getQuestions() != null && countCompletedQuestions(quizResultHolder.userChoice.getQuestions()) == quizResultHolder.userChoice.getQuestions().size()) {
                    binding.toolbar.setVisibility(View.GONE);
                }

                // The daily quiz package checks the local test state (which may trigger a
                // resubmit) only when asked to fetch from the server while online. Otherwise it
                // goes straight to showSubmitFragment.
                if (packageId.equalsIgnoreCase(EnvironmentManager.INSTANCE.getDailyQuizPackageId())) {
                    if (fetchFromServer && Utils.isOnline()) {
                        loadLocalTestState();
                    } else {
                        showSubmitFragment();
                    }
                } else {
                    // Without the user's answers, the answers are downloaded when online. The
                    // outcome comes back through the quiz_user_choice_downloaded event, which
                    // calls this method again or shows the retry view.
                    if (resultCalculator != null && resultCalculator.userChoice == null) {
                        if (Utils.isOnline()) {
                            requestTestResult();
                        } else {
                            showRetryView();
                        }
                    } else {
                        SubmitQuizResultFragment submitQuizResultFragment = null;
                        // Types "1", "5" and "6" create the fragment by reflection and then call
                        // newInstanceWithState, which also carries the calculator, expiry, status
                        // and the result and submit times. Other types pass only the three ids.
                        if (type != null && (type.equals("1") || type.equals("5") || type.equals("6"))) {
                            try {
                                submitQuizResultFragment = SubmitQuizResultFragment.class.newInstance()
                                        .newInstanceWithState(packageId, mappingId, childId, quizResultHolder, type, expireTime, status, resultTime, submitTime);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                        } else {
                            submitQuizResultFragment = SubmitQuizResultFragment.newInstance(packageId, mappingId, childId);
                        }
                        // The tag and frame id used here are the ones showResult looks for when it
                        // switches from the submit screen to the analysis pager.
                        replaceFragment(submitQuizResultFragment, R.id.frameLayout_quiz_submit, null, "fragment_tag_storefront_submit_quiz");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Runs its database query on the calling thread. Only the first row is read: synced 0 means
     * the stored state was never sent, so it is sent now; any other value, or no row, shows the
     * submit fragment.
     */
    public final void loadLocalTestState() {
        long time = System.currentTimeMillis();
        Cursor cursorQuizTestState = ContentDatabase.getInstance().getStoreQuizTestStateCursor(mappingId, packageId);
        AnalyticsTracker.logDbTime("DetailTestAnalysisActivityDBTime > getStoreQuizTestStateCursor", (System.currentTimeMillis() - time));
        if (cursorQuizTestState != null && cursorQuizTestState.moveToNext()) {
            int synced = cursorQuizTestState.getInt(cursorQuizTestState.getColumnIndex("synced"));
            if (synced == 0) {
                String testState = cursorQuizTestState.getString(cursorQuizTestState.getColumnIndex("test_state"));
                JsonArray testStateArray = new JsonArray();
                // The stored test state is a single string and is sent as the only element of a
                // JSON array.
                testStateArray.add(testState);
                submitTestToServer(mappingId, packageId, testStateArray, getSelf());
                // The cursor is closed only after submitTestToServer returns, because the state
                // string was already read into the array.
                Utils.closeCursor(cursorQuizTestState);
            } else {
                Utils.closeCursor(cursorQuizTestState);
                showSubmitFragment();
            }
        } else {
            Utils.closeCursor(cursorQuizTestState);
            showSubmitFragment();
        }
    }

    /**
     * Repeats the answer check from loadResultAndShow. When the answers are present, it always
     * uses the plain three-id fragment, with no calculator state.
     */
    public final void showSubmitFragment() {
        if (quizResultHolder != null && quizResultHolder.userChoice == null) {
            if (Utils.isOnline()) {
                requestTestResult();
            } else {
                showRetryView();
            }
        } else {
            replaceFragment(SubmitQuizResultFragment.newInstance(packageId, mappingId, childId), R.id.frameLayout_quiz_submit, null, "fragment_tag_storefront_submit_quiz");
        }
    }

    /**
     * Replaces the progress layout with the error layout. Its retry button, when the network is
     * up, builds the analysis pager with resultMode false and a server fetch, and also syncs and
     * publishes the user's answers.
     */
    public final void showRetryView() {
        binding.progressLayout.getRoot().setVisibility(View.GONE);
        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
        binding.errorLayout.getRoot().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkConnected(getSelf())) {
                    showResult(childId, mappingId, packageId, false, true);
                    StorefrontHelper.syncUserChoiceAndPublish(getSelf(), childId, mappingId, packageId);
                } else {
                    ToastHelper.showToast(DetailTestAnalysisActivity.this, R.string.no_internate_connection, ToastType.ERROR);
                }
            }
        });
    }


    /**
     * Sends a locally kept test state to the server and, once that is done, marks the state as
     * synced and shows the submit fragment. While offline, nothing is sent and the submit fragment
     * is shown at once.
     */
    public final void submitTestToServer(String mappingId, String packageId, JsonArray testState, final Context context) {
        // reattempt becomes 1 when any sync-state rows exist for this mapping under either child
        // key. Example: free 0 and paid 2 give 2 > 0, so "reattempt":1 is added to the request;
        // when both are 0 the property is left out.
        int reattempt = 0;
        int freeChildCount = ContentDatabase.getInstance().getSyncStateCount(mappingId, "t_p_child_free");
        int paidChildCount = ContentDatabase.getInstance().getSyncStateCount(mappingId, "t_p_child_paid");
        if (freeChildCount + paidChildCount > 0)
            reattempt = 1;

        if (!Utils.isOnline()) {
            showSubmitFragment();
            return;
        }

        // Posted before the request is built. This activity does not listen for this key.
        MainApp.getInstance().getEventManager().post("quiz_result_submitted_from_local", new Pair<>(false, false));

        String backupUrl = TestSeriesSubmitUrls.url;
        JsonObject requestParams = new JsonObject();
        try {
            requestParams.addProperty("mappingId", mappingId);
            requestParams.addProperty("packageId", packageId);

            requestParams.add("testState", testState);
            if (reattempt == 1) {
                requestParams.addProperty("reattempt", reattempt);
            }

            if (AppConfig.getInstance().isTestSubmitLogEnabled()) {
                Logger2.debugLog("test_sf_submit", "req params -> " + requestParams);
                Logger2.debugLog("log_time", "the final testState is " + testState);
            }
            // A non-numeric id makes parseInt throw. The catch below then skips
            // updateAttemptState, but the request body already holds the fields added before the
            // throw, and the server call after the try still runs.
            int contentPackageId = Integer.parseInt(packageId);
            int mappingIdInt = Integer.parseInt(mappingId);
            // A Kotlin suspend function is called from Java with a hand-built Continuation, and
            // the value passed to resumeWith is ignored.
            submitRepository.updateAttemptState(contentPackageId, mappingIdInt, PackageCategories.TEST_SERIES, new Continuation<Unit>() {
                @Override
                public CoroutineContext getContext() {
                    return null;
                }

                @Override
                public void resumeWith(Object o) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request runs on the io thread. Its response or error reaches SubmitTestCallback on
        // the main thread.
        MainApp.getInstance().getAppComponent().getApiService().makeServerCallToSubmitTest(requestParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitTestCallback(this, mappingId, packageId));
    }

    /**
     * Handles the submit response. On success it records earned coins, marks the local state as
     * synced on an io thread and then shows the submit fragment; on error it shows the submit
     * fragment at once, leaving the state unsynced so a later loadLocalTestState can try again.
     */
    public static class SubmitTestCallback extends DisposableObserver<StorefrontHelper.SubmitStorefrontTestResponse> {

        private final DetailTestAnalysisActivity activity;

        private final String mappingId;

        private final String packageId;

        public SubmitTestCallback(DetailTestAnalysisActivity activity, String mappingId, String packageId) {
            this.activity = activity;
            this.mappingId = mappingId;
            this.packageId = packageId;
        }

        @Override
        public void onNext(StorefrontHelper.SubmitStorefrontTestResponse submitStorefrontTestResponse) {
            if (submitStorefrontTestResponse != null && submitStorefrontTestResponse.getEarnedCoinInfo() != null) {
                activity.trackEarnings(submitStorefrontTestResponse.getEarnedCoinInfo());
            }
            // The sync flag is written even when the response or its coin info is null, so any
            // successful response counts as delivered.
            Observable.create(new SyncStateCompletable(this)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SubmitResultObserver(this));

        }

        @Override
        public void onError(Throwable e) {
            activity.showSubmitFragment();
        }

        @Override
        public void onComplete() {

        }

        /**
         * Runs on the main thread after the sync flag is stored. It skips the fragment change when
         * the activity has already been destroyed.
         */
        public static class SubmitResultObserver extends DisposableObserver<Boolean> {

            private final SubmitTestCallback callback;

            public SubmitResultObserver(SubmitTestCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (callback.activity.isDestroyed()) {
                    return;
                }
                callback.activity.showSubmitFragment();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }

        /**
         * Sets the sync state to 1 for the mapping and package, so a later loadLocalTestState
         * reads synced != 0 and does not send the same state again. It emits true once and then
         * completes.
         */
        public static class SyncStateCompletable implements ObservableOnSubscribe<Boolean> {

            private final SubmitTestCallback callback;

            public SyncStateCompletable(SubmitTestCallback callback) {
                this.callback = callback;
            }

            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                long time = System.currentTimeMillis();
                ContentDatabase.getInstance().updateStorefrontQuizSyncState(callback.mappingId, callback.packageId, 1);
                AnalyticsTracker.logDbTime("DetailTestAnalysisActivityDBTime > updateStorefrontQuizSyncState", (System.currentTimeMillis() - time));
                emitter.onNext(true);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }
    }

    /**
     * Receives the result fetched by initViewModel. LOADING shows the progress layout, SUCCESS
     * shows the analysis pager (other than for the daily quiz), and ERROR may show a retry layout.
     */
    @Override
    public void onChanged(Resource<Response<ViewResultData>> responseResource) {
        if (responseResource == null) {
            return;
        }
        switch (responseResource.status) {
            case SUCCESS:
                resultFetchTime = System.currentTimeMillis();
                if (responseResource.data != null && responseResource.data.data != null) {
                    // For the daily quiz package, only the progress layout is hidden: no drop-down
                    // and no tab selection are set up, but the analytics call below still runs.
                    if (!packageId.equalsIgnoreCase(EnvironmentManager.INSTANCE.getDailyQuizPackageId())) {
                        resultData = responseResource.data.data;

                        if (menuItem != null) {
                            menuItem.setVisible(true);
                        }

                        // A 404 or 403 stored by onToppersLoaded keeps the view-solution button
                        // from being made visible.
                        if (responseCode != 404 && responseCode != 403)
                            binding.viewSolutionButton.setVisibility(View.VISIBLE);
                        binding.errorLayout.getRoot().setVisibility(View.GONE);
                        binding.progressLayout.getRoot().setVisibility(View.GONE);
                        // The listener is attached again on every SUCCESS and, when clicked, opens
                        // the drop-down with the current tab marked as selected.
                        findViewById(R.id.drop_down_value_container).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToolbarDropDownDialogFragment dialogFragment = ToolbarDropDownDialogFragment.newInstance(getString(R.string.result_analysis), dropDownItems, selectedTab.item);
                                dialogFragment.show(getSupportFragmentManager(), "dropdown");
                            }
                        });
                        binding.dropDownArrow.setVisibility(View.VISIBLE);
                        // Every SUCCESS resets the pager to the overview page, including a refetch
                        // started by retry.
                        selectTab(overallTab);
                    } else {
                        binding.progressLayout.getRoot().setVisibility(View.GONE);
                    }
                    logResultAnalytics(responseResource.data.data);
                }

                break;
            case LOADING:
                binding.errorLayout.getRoot().setVisibility(View.GONE);
                binding.progressLayout.getRoot().setVisibility(View.VISIBLE);
                break;
            // When the device is offline, only the progress layout is hidden and no error layout
            // appears. The retry button on the error layout refetches from the server, and only
            // while connected.
            case ERROR:
                binding.progressLayout.getRoot().setVisibility(View.GONE);
                if (Utils.isNetworkConnected(getSelf())) {
                    if (!EnvironmentManager.INSTANCE.getDailyQuizPackageId().equalsIgnoreCase(packageId)) {
                        binding.viewSolutionButton.setVisibility(View.INVISIBLE);
                        binding.errorLayout.getRoot().setVisibility(View.VISIBLE);
                        binding.errorLayout.getRoot().findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Utils.isNetworkConnected(getSelf())) {
                                    viewModel.fetchViewResult(packageId, mappingId, true, type);
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds up only the positive coin parts. Example: a first-quiz coin of 5 and coins of -2 give
     * 5, which is tracked; when both are 0, nothing is sent. quizData must already be loaded
     * because its title is read.
     */
    public final void trackEarnings(QuizCoins quizCoins) {
        float earnedCoins = 0.0f;
        if (quizCoins.getFirstQuizCoin() > 0) {
            earnedCoins += quizCoins.getFirstQuizCoin();
        }
        if (quizCoins.getCoins() > 0) {
            earnedCoins += quizCoins.getCoins();
        }
        if (earnedCoins > 0) {
            AnalyticsTracker.trackCoinsEarned(quizData.getTitle(), earnedCoins, "quiz", packageId);
        }
    }

    /**
     * Creates the three tabs with titles from string resources. The order they are added to
     * dropDownItems is the order shown in the drop-down.
     */
    public final void init() {
        overallTab = new TabItem("FTAG_OVERALL", new ToolbarDropDownDialogFragment.ItemData(getString(R.string.result_overview)));
        sectionsTab = new TabItem("FTAG_SECTIONS_REPORT", new ToolbarDropDownDialogFragment.ItemData(getString(R.string.sections_report)));
        compareTab = new TabItem("FTAG_COMPARE_YOURSELF", new ToolbarDropDownDialogFragment.ItemData(getString(R.string.compare_yourself)));
        dropDownItems.add(overallTab.item);
        dropDownItems.add(sectionsTab.item);
        dropDownItems.add(compareTab.item);
    }

    /**
     * Progress stays hidden for type "5" and is shown for the others until onChanged answers the
     * fetch started by initViewModel. The overview fragment gets the scores, response code and
     * toppers as they are at this moment, so values that onToppersLoaded sets later do not reach
     * it.
     */
    public final void showAnalysisContent(boolean resultMode, boolean fetchFromServer) {
        if (type != null && type.equals("5")) {
            binding.progressLayout.getRoot().setVisibility(View.GONE);
        } else {
            binding.progressLayout.getRoot().setVisibility(View.VISIBLE);
        }
        binding.progressLayout.progressText.setText(R.string.generating_your_report);
        initViewModel(fetchFromServer);
        List<TabPagerAdapter.PagerTabItem> tabItems = new ArrayList<>();
        tabItems.add(new TabPagerAdapter.PagerTabItem(TestAnalysisOverviewFragment.newInstance(resultMode, childId, mappingId, packageId, type, obtainedScore, totalScore, responseCode, toppers, contentLink, doubtTitle, resultTime)));
        tabItems.add(new TabPagerAdapter.PagerTabItem(new TestAnalysisSectionReportFragment()));
        tabItems.add(new TabPagerAdapter.PagerTabItem(new TestAnalysisCompareFragment()));
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getApplicationContext(), getSupportFragmentManager(), tabItems);
        binding.viewPager.setAdapter(pagerAdapter);
        // A limit of 2 on three pages keeps all three fragments alive, so switching through the
        // drop-down does not recreate them.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setEnabled(false);
    }

    @Override
    public void showResult(String childId, String mappingId, final String packageId, boolean isNegativeMark, boolean fetchFromServer) {
        // Whatever sits in the submit frame is handed to replaceFragmentNoAnimation before the
        // analysis pager is built; that only shows it, so the frame (its "generating your report"
        // screen) is hidden to leave the analysis in view.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout_quiz_submit) != null) {
            replaceFragmentNoAnimation(getSupportFragmentManager().findFragmentById(R.id.frameLayout_quiz_submit));
            binding.quizSubmitFrame.setVisibility(View.GONE);
        }
        // The isNegativeMark argument is passed on as the resultMode of showAnalysisContent.
        showAnalysisContent(isNegativeMark, fetchFromServer);
    }

    /**
     * Injects dependencies and then gets the activity-scoped ViewModel. It starts the result
     * fetch, which onChanged observes, and loads the toppers only when type is null.
     */
    public final void initViewModel(boolean fetchFromServer) {
        MainApp.getInstance().getAppComponent().plus(new StorefrontModule()).inject(this);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(TestAnalysisViewModel.class);
        String qId = "";
        // For type "1", the part of the mapping id before its first underscore is used. Example:
        // "123_4" gives "123", and a mapping id with no underscore is used whole.
        if (type != null && type.equals("1")) {
            qId = mappingId.split("_")[0];
        } else {
            qId = mappingId;
        }
        viewModel.fetchViewResult(packageId, qId, fetchFromServer, type).observe(this, this);
        if (type == null) {
            viewModel.loadToppers(packageId, mappingId);
        }
    }

    @Override
    public void onBackPressed() {
        // For types "1" and "5", the quiz attempt is reset on every back press, even when a
        // fragment below then consumes the press.
        if (type != null && (type.equals("1") || type.equals("5")))
            ContentDatabase.getInstance().resetQuizAttempt(packageId, mappingId);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && !fragmentList.isEmpty()) {
            // Fragments are scanned from the last added to the first. The first visible Gated
            // fragment that consumes the press stops all further handling.
            for (int j = fragmentList.size() - 1; j >= 0; j--) {
                Fragment fragment = fragmentList.get(j);
                if (fragment != null && fragment.isVisible() && fragment instanceof Gated) {
                    Gated gated = (Gated) fragment;
                    if (gated.consumeBackPress()) {
                        return;
                    }
                }
            }
        }
        // The rating prompt shows only once, only for a high enough score, and only while the
        // "google_app_rating" preference (true by default) allows it. The next back press then
        // closes the screen.
        if (!feedbackShown && isEligibleForRating() && MainApp.getInstance().getBooleanPreference("google_app_rating", true)) {
            feedbackShown = true;
            showFeedback(0);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Lets a child fragment ask for the ViewModel before showResult has run. In that case it is
     * created with a server fetch.
     */
    @Override
    public TestAnalysisViewModel provide() {
        if (viewModel == null) {
            initViewModel(true);
        }
        return viewModel;
    }

    /**
     * Converts the score into a whole percent and compares it with the configured minimum.
     * Example: marks 45, total 100 and dropped 10 give 45 × 100 / 90 = 50. A negative score, a
     * non-positive total, or no result data means not eligible, and the int cast truncates, so
     * 66.67 becomes 66.
     */
    public final boolean isEligibleForRating() {
        int scorePercent;
        if (EnvironmentManager.INSTANCE.getDailyQuizPackageId().equalsIgnoreCase(packageId)) {
            if (quizResultHolder == null)
                return false;
            float score = quizResultHolder.netScore;
            float totalScore = quizResultHolder.maxScore;

            if (score < 0 || totalScore <= 0) {
                return false;
            }
            scorePercent = (int) ((score * 100) / totalScore);
        } else {
            if (resultData != null && resultData.getOverall() != null) {
                float score = resultData.getOverall().getMarks();
                float totalScore = resultData.getOverall().getTotalMarks() - resultData.getOverall().getDroppedMarks();
                if (score < 0 || totalScore <= 0) {
                    return false;
                }
                scorePercent = (int) ((score * 100) / totalScore);
            } else {
                return false;
            }
        }
        return scorePercent >= AppConfig.getInstance().getMinRatingScorePercent();
    }

    @Override
    public void onToppersLoaded(JsonObject params, int responseCode, List<Topper> toppers) {
        this.toppers = toppers;
        if (params == null) {
            if (responseCode == 404 || responseCode == 403) {
                binding.downloadingLayout.getRoot().setVisibility(View.GONE);
                binding.toolbarTitle.setText(R.string.leader_board);
                this.responseCode = responseCode;
                binding.resultAwaitedLayout.getRoot().setVisibility(View.GONE);
                loadQuizData(false);
                return;
            } else {
                binding.downloadingLayout.getRoot().setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
                this.responseCode = responseCode;
                ToastHelper.showToast(this, R.string.something_went_wrong, ToastType.ERROR);
                return;
            }
        }
        binding.downloadingLayout.getRoot().setVisibility(View.GONE);
        this.responseCode = responseCode;
        data = new GsonBuilder().create().fromJson(params, Data.class);
        obtainedScore = data.getResult().getMarks();
        totalScore = data.getResult().getTotalMarks();
        loadQuizData(false);
        binding.resultAwaitedLayout.getRoot().setVisibility(View.GONE);
        binding.toolbarTitle.setText(R.string.result_overview);
    }

    @Override
    public void onEvent(String key, final Object value) {
        // Events can arrive after the screen starts closing, and these are ignored. Work that
        // touches views is posted to the main thread because the delivering thread is not fixed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        switch (key) {
            case "quiz_result_submitted_from_app":
                MainApp.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        showResult(childId, mappingId, packageId, true, true);
                    }
                });
                break;
            case "storefront_quiz_download_complete":
                getSelf().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful download continues. Quiz data is loaded only when
                        // there is no status extra, and the countdown to resultTime restarts in
                        // both cases.
                        if (ContentDownloadManager.getInstance()
                                .getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, mappingId)
                                .equals(DownloadStatus.DOWNLOAD_SUCCESS)) {
                            if (status == null) {
                                loadQuizData(false);
                            }
                            startResultCountdown(resultTime - System.currentTimeMillis(), binding.resultAwaitedLayout.countdownText);
                        }
                    }
                });
                break;
            case "quiz_result_submitted_from_app_new":
                getSelf().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showResult(childId, mappingId, packageId, true, true);
                    }
                });
                break;
            case "RELOAD_QUIZ_RESULT":
                // This case calls loadLocalTestState directly, so its database query runs on
                // whichever thread delivers the event.
                loadLocalTestState();
                break;
            case "show_congratulation_popup":
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only one congratulation popup is shown at a time. The popup-shown flag
                        // in CoinsStore is set before the coins value is checked for null.
                        if (dialog != null && dialog.isShowing()) {
                            return;
                        }
                        CoinsStore.setPopupShown(true);
                        QuizCoins quizCoins = (QuizCoins) value;
                        if (quizCoins != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getSelf());
                            View view = getLayoutInflater().inflate(R.layout.coin_congratulation_popup, null);
                            builder.setView(view);
                            // Example: coins 10 and a first-quiz coin of 5 show 15 in total. Each
                            // part's row is hidden when that part is not positive, and the divider
                            // is hidden only when there is no first-quiz coin.
                            float totalCoins = quizCoins.getCoins() + quizCoins.getFirstQuizCoin();
                            ((TextView) view.findViewById(R.id.total_coins_earned_tv)).setText(Utils.formatFloat(totalCoins));
                            if (quizCoins.getFirstQuizCoin() > 0) {
                                view.findViewById(R.id.first_q_relative_layout).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.first_quiz_coins_tv))
                                        .setText(getString(R.string.earned_coins, Utils.formatFloat(quizCoins.getFirstQuizCoin())));
                            } else {
                                view.findViewById(R.id.divider).setVisibility(View.GONE);
                                view.findViewById(R.id.first_q_relative_layout).setVisibility(View.GONE);
                            }
                            if (quizCoins.getCoins() > 0) {
                                view.findViewById(R.id.score_reward_relative_layout).setVisibility(View.VISIBLE);
                                ((TextView) view.findViewById(R.id.score_coins_tv))
                                        .setText(getString(R.string.earned_coins, Utils.formatFloat(quizCoins.getCoins())));
                            } else {
                                view.findViewById(R.id.score_reward_relative_layout).setVisibility(View.GONE);
                            }
                            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the dialog field, which is assigned below before the
                                    // close button can be clicked.
                                    dialog.dismiss();
                                }
                            });
                            if (!getSelf().isDestroyed()) {
                                dialog = builder.create();
                                dialog.show();
                            }
                        }
                    }
                });
                break;
            case "lcs_updated":
                // The new TopicData is stored at once on the delivering thread, while the view
                // refresh is posted to the main thread. toggleLike posts this same key, so this
                // activity also receives its own updates.
                topicData = (TopicData) value;
                MainApp.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        updateLikeView();
                    }
                });
                break;
            case "quiz_user_choice_downloaded":
                MainApp.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // A non-null first element means the answers were downloaded, so the
                        // calculator is rebuilt from them. Otherwise the retry view is shown.
                        Pair<?, ?> pair = (Pair<?, ?>) value;
                        if (pair != null && pair.first != null) {
                            loadResultAndShow(false);
                        } else {
                            showRetryView();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Loads the topic for "TS-" plus the mapping id from the database only when the intent
     * supplied none, and updates the like view when a topic exists. It then fetches fresh data
     * from the network when there is no topic or the stored one is older than the refresh
     * interval. Example: last updated 10 minutes ago with a 5-minute interval triggers a fetch.
     */
    public final void fetchTopicData() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {

                String key = "TS-" + mappingId;
                if (topicData == null) {
                    long currentTime = System.currentTimeMillis();
                    topicData = ContentDatabase.getInstance().getTopicDataQuery(key).execute(false);
                    AnalyticsTracker.logDbTime("DetailTestAnalysisActivityDBTime > getTopicData", (System.currentTimeMillis() - currentTime));
                }

                if (topicData != null)
                    emitter.onNext(true);

                if (topicData == null || System.currentTimeMillis() - topicData.getLastUpdated() > AppConfig.getInstance().getTopicRefreshInterval()) {
                    // Called from inside subscribe, on the io thread.
                    fetchTopic(key);
                }

                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {
                if (isDestroyed()) {
                    return;
                }
                updateLikeView();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Copies the current topic into quizData and then shows the like, comment and share bar only
     * when LCS is enabled, a user id and a topic id exist, and the topic state is not 2. The view
     * count is shown only on phones and only when it is non-zero.
     */
    public final void updateLikeView() {
        if (quizData != null) {
            quizData.setTopicData(topicData);
        }
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        if (!AppConfig.getInstance().isLcsDisabled() && !TextUtils.isEmpty(MainApp.getInstance().getUserId()) && !TextUtils.isEmpty(topicData.getTopicId()) && topicData.getState() != 2) {

            if (quizResultHolder != null && quizResultHolder.userChoice != null && quizResultHolder.userChoice.getQuestions() != null && countCompletedQuestions(quizResultHolder.userChoice.getQuestions()) == quizResultHolder.userChoice.getQuestions().size()) {
                binding.lcsLayout.getRoot().setVisibility(View.GONE);
            }

            binding.lcsTopDivider.setVisibility(View.VISIBLE);
            binding.lcsBottomDivider.setVisibility(View.VISIBLE);
            binding.lcsLayout.getRoot().setVisibility(View.VISIBLE);
            String topicText = TimelineUtils.getTopicCountText(getSelf(), topicData, 3);
            binding.lcsLayout.doubtText.setText(topicText);
            String viewCountText = TimelineUtils.getViewCountText("TS", getSelf(), topicData);
            if (!isTablet) {
                if (topicData.getViews() == 0) {
                    binding.lcsLayout.viewCountText.setVisibility(View.GONE);
                } else {
                    binding.lcsLayout.viewCountText.setVisibility(View.VISIBLE);
                }
                binding.lcsLayout.viewCountText.setText(viewCountText);
            }
            if (topicData != null && topicData.isLiked()) {
                binding.lcsLayout.likeIcon.setImageResource(R.drawable.ic_feed_liked);
            } else {
                binding.lcsLayout.likeIcon.setImageResource(R.drawable.ic_feed_like);
            }
        } else {
            binding.lcsTopDivider.setVisibility(View.GONE);
            binding.lcsBottomDivider.setVisibility(View.GONE);
            binding.lcsLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * A configuration switch can send requests straight to the fallback endpoint. Otherwise
     * TopicFetcher is tried first, and any error falls back unless the activity is gone.
     */
    public final void fetchTopic(final String key) {
        if (AppConfig.getInstance().isTopicFallbackOnly()) {
            fetchTopicFallback(key);
            return;
        }
        fetchDisposable = Observable.create(new TopicFetcher(this, key)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<TopicData>() {

                    @Override
                    public void onNext(TopicData topicData) {
                        if (isDestroyed()) {
                            return;
                        }
                        DetailTestAnalysisActivity.this.topicData = topicData;
                        updateLikeView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isDestroyed())
                            fetchTopicFallback(key);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the topic JSON for the quiz's discourse topic id, so quizData must already be loaded
     * when it is subscribed. It holds the activity so that its callback can start the fallback.
     */
    public static class TopicFetcher implements ObservableOnSubscribe<TopicData> {

        private final DetailTestAnalysisActivity activity;

        private final String topicKey;

        public TopicFetcher(DetailTestAnalysisActivity activity, String topicKey) {
            this.activity = activity;
            this.topicKey = topicKey;
        }

        @Override
        public void subscribe(ObservableEmitter<TopicData> emitter) {
            String url = ContentUrls.url + activity.quizData.discourseTopicId + ".json";
            MainApp.getInstance().getAppComponent().getApiService().fetchTopicApi(RootUrls.url, "application/json", MainApp.getInstance().getAccessToken(), url)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TopicFetchCallback(this, emitter));
        }

        /**
         * A topic in the response is emitted with sync state 0. A missing topic or an error starts
         * the fallback request instead, and the outer stream then completes without a value.
         */
        public static class TopicFetchCallback extends DisposableObserver<TopicS3Response> {

            private final TopicFetcher fetcher;

            private final ObservableEmitter<TopicData> emitter;

            public TopicFetchCallback(TopicFetcher fetcher, ObservableEmitter<TopicData> emitter) {
                this.fetcher = fetcher;
                this.emitter = emitter;
            }

            @Override
            public void onNext(TopicS3Response topicS3Response) {
                if (topicS3Response != null && topicS3Response.getTopicData() != null) {
                    TopicData topicData = topicS3Response.getTopicData();
                    topicData.setSyncState(0);
                    emitter.onNext(topicData);
                } else {
                    fetcher.activity.fetchTopicFallback(fetcher.topicKey);
                }

                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }

            }

            @Override
            public void onError(Throwable e) {
                fetcher.activity.fetchTopicFallback(fetcher.topicKey);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }

            @Override
            public void onComplete() {

            }
        }
    }

    /**
     * Requests the topic through the backup LCS endpoint, keyed by topic_ids. The first entry in
     * the list is stored in the database under its own topic id, the blocked flag is saved to
     * preferences, and lastUpdated is stamped now so that fetchTopicData's interval starts over.
     */
    public final void fetchTopicFallback(final String key) {
        if (AppConfig.getInstance().isLcsDisabled())
            return;
        fetchDisposable = Observable.create(new ObservableOnSubscribe<TopicData>() {
            @Override
            public void subscribe(final ObservableEmitter<TopicData> emitter) {
                String url = ContentJsonUrls.backupUrl + "topic_ids=" + key;

                MainApp.getInstance().getAppComponent().getApiService().fetchTopicDataInFailCase(RootUrls.url, "application/json", MainApp.getInstance().getAccessToken(), url)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<LCSResponse>() {

                    @Override
                    public void onNext(LCSResponse lcsResponse) {
                        // An empty or missing list completes with no value, so the like view keeps
                        // its current state.
                        if (lcsResponse != null && lcsResponse.getList() != null && lcsResponse.getList().size() > 0) {

                            long time = System.currentTimeMillis();
                            ContentDatabase.getInstance().setTopicData(lcsResponse.getList().get(0).getTopicId(), lcsResponse.getList().get(0));
                            AnalyticsTracker.logDbTime("DetailTestAnalysisActivityDBTime > setTopicData2", (System.currentTimeMillis() - time));
                            MainApp.getInstance().putBooleanPreference("is_user_blocked", lcsResponse.getList().get(0).isUserBlocked());
                            TopicData topicData = lcsResponse.getList().get(0);
                            topicData.setLastUpdated(System.currentTimeMillis());
                            topicData.setSyncState(0);
                            emitter.onNext(topicData);
                        }

                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error, a fresh TopicData built from the key is emitted, so the like
                        // view still updates with its default values.
                        TopicData topicData = new TopicData(key);
                        topicData.setSyncState(0);
                        emitter.onNext(topicData);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<TopicData>() {

            @Override
            public void onNext(TopicData topicData) {
                if (isDestroyed()) {
                    return;
                }
                DetailTestAnalysisActivity.this.topicData = topicData;
                updateLikeView();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Without server result data, only type "1" shows a score card, using calculator values and
     * ids cut before their first underscore, with rank and candidate count 0. Every other type
     * returns without showing anything.
     */
    public void shareResult() {

        if (resultData == null) {
            if (type != null && type.equals("1")) {
                String userName = MainApp.getInstance().getUserName();
                int[] timeLimits = Utils.getTimeLimits(quizResultHolder.userChoice, quizResultHolder.timer);
                showDialogFragment(ScoreCardFragment.newInstance(
                        packageName,
                        packageId,
                        packageId,
                        childId.split("_")[0],
                        mappingId.split("_")[0],
                        userName,
                        quizResultHolder.netScore,
                        quizResultHolder.remainingMarks, 0,
                        0,
                        timeLimits[0],
                        quizResultHolder.timer.getTimeSpent()), "share_rank");
            }
            return;
        }
        String name = quizTitle;
        String userName = MainApp.getInstance().getUserName();
        int[] timeLimits = quizResultHolder != null
                ? Utils.getTimeLimits(quizResultHolder.userChoice, quizResultHolder.timer) : null;
        // Dropped marks are removed from the total. Example: 100 total and 10 dropped give a
        // denominator of 90. Score and time come from the calculator when it exists, and from the
        // server overview otherwise.
        float totalScore = resultData.getOverall().getTotalMarks() - resultData.getOverall().getDroppedMarks();
        int rank = resultData.getOverall().getOverallRank();
        int candidates = resultData.getOverall().getTotalCandidates();
        float score;
        long timeSpent;
        long maxTime;

        if (quizResultHolder != null) {
            score = quizResultHolder.netScore;
            timeSpent = quizResultHolder.timer.getTimeSpent();
            maxTime = timeLimits[0];
        } else {
            score = resultData.getOverall().getMarks();
            timeSpent = resultData.getOverall().getTimeSpentSeconds();
            maxTime = resultData.getOverall().getTotalTime();
        }
        showDialogFragment(ScoreCardFragment.newInstance(
                name,
                packageId,
                parentPackageId,
                childId,
                mappingId,
                userName,
                score,
                totalScore, rank,
                candidates, maxTime, timeSpent), "share_rank");

    }

    /**
     * The score comes from the calculator when it exists and otherwise from the result parsed in
     * onToppersLoaded. The card is opened in mode "5".
     */
    public void shareRankCard(int rank, int candidates, String testName, float totalScore, long maxTime, long timeSpent) {
        String userName = MainApp.getInstance().getUserName();
        showDialogFragment(ScoreCardFragment.newInstanceWithMode(
                testName,
                packageId,
                parentPackageId,
                childId,
                mappingId,
                userName,
                quizResultHolder != null ? quizResultHolder.netScore : data.getResult().getMarks(),
                totalScore, rank,
                candidates, maxTime, timeSpent, "5"), "share_rank");
    }

    public void showFeedback(int rating) {
        showDialogFragment(TestFeedbackDialog.newInstance(
                rating,
                packageId,
                packageName,
                mappingId,
                quizTitle,
                childId,
                parentPackageId,
                parentPackageCat,
                false), "test_feedback");
    }

    /**
     * The share sheet is shown before the daily-quiz link is built, so an empty mapping id returns
     * only after the sheet is already on screen. Other packages share the score card through
     * shareResult.
     */
    public void onShareClick() {
        if (!Utils.isOnline()) {
            ToastHelper.showToast(this, R.string.no_internate_connection, ToastType.ERROR);
        } else {
            new ShareBottomSheet().show(getSupportFragmentManager(), "");
            if (EnvironmentManager.INSTANCE.getDailyQuizPackageId().equalsIgnoreCase(packageId)) {
                StringBuilder builder = new StringBuilder();
                String id = quizData.getQuizMappingId();
                String name = quizData.getTitle();
                builder.append("http://app.quizportal.example/install?link=").append("daily_quiz").append("/").append(id);
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                DeepLinkHandler.shareContent(this, builder.toString(), name,
                        null, "", "TS",
                        id, "result_screen",
                        null, "free", "");
            } else {
                shareResult();
            }

        }
    }

    /**
     * Selects the given tab and shows its title in the toolbar.
     */
    public final void selectTab(TabItem tabItem) {
        selectedTab = tabItem;
        binding.toolbarTitle.setText(tabItem.item.getTitle());
        selectTabByTag(tabItem.tag);
    }

    /**
     * The tag picks pager page 0, 1 or 2, and an unknown tag leaves the page unchanged. The
     * fragment on the current page is then refreshed when it supports Refreshable.
     */
    public final void selectTabByTag(String tag) {
        switch (tag) {
            case "FTAG_OVERALL":
                binding.viewPager.setCurrentItem(0);
                break;
            case "FTAG_SECTIONS_REPORT":
                binding.viewPager.setCurrentItem(1);
                break;
            case "FTAG_COMPARE_YOURSELF":
                binding.viewPager.setCurrentItem(2);
                break;
            default:
                break;
        }
        TabPagerAdapter pagerAdapter = (TabPagerAdapter) binding.viewPager.getAdapter();
        if (pagerAdapter != null) {
            int currentPosition = binding.viewPager.getCurrentItem();
            Fragment fragment = pagerAdapter.getItem(currentPosition);
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
        }
    }

    /**
     * Called when a tab is picked from the toolbar drop-down.
     */
    @Override
    public void onItemSelected(ToolbarDropDownDialogFragment.ItemData itemData) {
        // An item that matches none of the three tabs leaves selectedTab unchanged, and that tab
        // is then selected again.
        if (overallTab.item.equals(itemData))
            selectedTab = overallTab;
        else if (sectionsTab.item.equals(itemData))
            selectedTab = sectionsTab;
        else if (compareTab.item.equals(itemData))
            selectedTab = compareTab;
        selectTab(selectedTab);
    }

    private void onLikeIconClick(View view) {
        onLikeClick();
    }

    public void onLikeClick() {
        toggleLike();
    }

    /**
     * Updates the UI first: the liked flag is flipped and the count adjusted. Example: 12 likes
     * while not liked becomes liked with 13. The change is broadcast and tracked, and then stored
     * and sent on an io thread. A failed vote or unvote call is only logged and does not undo the
     * local change.
     */
    public final void toggleLike() {
        if (quizData == null) {
            return;
        }
        if (!Utils.isOnline()) {
            ToastHelper.showToast(getSelf(), R.string.no_internate_connection, ToastType.ERROR);
            return;
        }
        topicData.setLiked(!topicData.isLiked());
        topicData.setLikeCount(topicData.isLiked() ? topicData.getLikeCount() + 1 : topicData.getLikeCount() - 1);
        updateLikeView();
        MainApp.getInstance().getEventManager().post("lcs_updated", topicData);
        String contentId = DeepLinkHandler.buildContentId("TS", childId);
        AnalyticsTracker.trackLikeEvent(quizData.getId(), "TS", "detail", quizData.getTitle(), topicData.isLiked() ? "like" : "unlike",
                TimelineUtils.buildSlugPath(contentId, quizData.getTitle(), quizData.discourseTopicId, null));
        topicDisposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) {
                long time = System.currentTimeMillis();
                // The local copy is stored under the discourse topic id before the network call,
                // so a reload shows the new state even while the call is still pending.
                ContentDatabase.getInstance().setTopicData(quizData.discourseTopicId, topicData);
                AnalyticsTracker.logDbTime("DetailTestAnalysisActivityDBTime > setTopicData", (System.currentTimeMillis() - time));
                String url = topicData.isLiked() ? VoteUrls.url : UnvoteUrls.url;
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("topic_id", quizData.discourseTopicId);
                if (topicData.isLiked()) {
                    MainApp.getInstance().getAppComponent().getApiService().likeAction(RootUrls.url, "application/json", MainApp.getInstance().getAccessToken(), requestParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResponseMetadata>() {
                        @Override
                        public void onNext(ResponseMetadata metadata) {
                            if (AppConfig.getInstance().isLoggingEnabled()) {
                                Logger2.debugLog("logging event success", metadata.responseMessage.toString());
                            }
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (AppConfig.getInstance().isLoggingEnabled()) {
                                Logger2.debugLog("logging event failed", String.valueOf(e.getMessage()));
                            }
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                } else {
                    MainApp.getInstance().getAppComponent().getApiService().unLikeAction(RootUrls.url, "application/json", MainApp.getInstance().getAccessToken(), requestParams)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResponseMetadata>() {
                        @Override
                        public void onNext(ResponseMetadata metadata) {
                            if (AppConfig.getInstance().isLoggingEnabled()) {
                                Logger2.debugLog("logging event success", metadata.responseMessage);
                            }
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (AppConfig.getInstance().isLoggingEnabled()) {
                                Logger2.debugLog("logging event failed", String.valueOf(e.getMessage()));
                            }
                            if (!emitter.isDisposed()) {
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    private void onShareIconClick(View view) {
        onShareClick();
    }

    private void onCommentIconClick(View view) {
        openDoubtPost();
    }

    private void onDoubtIconClick(View view) {
        openDoubtPost();
    }

    private void onSolutionIconClick(View view) {
        onViewSolutionClick();
    }

    /**
     * Analytics are sent only when type is null, with free or paid chosen by whether this is the
     * daily quiz package. The quiz screen is then opened in result mode with the same ids and the
     * calculator flag from quizData, and type is passed on only for "1", "5" and "6".
     */
    public void onViewSolutionClick() {

        if (type == null) {
            AnalyticsTracker.trackViewSolution(parentPackageId,
                    parentPackageCat,
                    quizData,
                    EnvironmentManager.INSTANCE.getDailyQuizPackageId().equalsIgnoreCase(packageId) ? "free" : "paid",
                    packageName,
                    "view_solution",
                    "",
                    0,
                    "",
                    EnvironmentManager.INSTANCE.getDailyQuizPackageId().equalsIgnoreCase(packageId) ? "unpurchased" : "purchased",
                    buildTrackingId());
        }
        Intent intent = new Intent(this, StorefrontQuizActivity.class);
        intent.putExtra("in_q_is_res", true);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", childId);
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId);
        intent.putExtra("INTENT_PACKAGE_ID", packageId);
        intent.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());

        if (type != null && (type.equals("5") || type.equals("6") || type.equals("1"))) {
            intent.putExtra("type", type);
        }

        Utils.startActivityWithEvent(getSelf(), intent, R.string.AE_OnViewSolutionClick);
    }

    private void onNavigateUpClick(View view) {
        finish();
    }

    @Override
    public void onFeedbackSubmitted() {
        // Passes the feedback notice on to every pager fragment that implements the listener, in
        // page order.
        TabPagerAdapter pagerAdapter = (TabPagerAdapter) binding.viewPager.getAdapter();
        if (pagerAdapter != null) {
            int count = pagerAdapter.getCount();
            for (int position = 0; position < count; position++) {
                Fragment fragment = pagerAdapter.getItem(position);
                if (fragment instanceof TestFeedbackDialog.FeedbackSubmitListener) {
                    TestFeedbackDialog.FeedbackSubmitListener listener = (TestFeedbackDialog.FeedbackSubmitListener) fragment;
                    listener.onFeedbackSubmitted();
                }
            }
        }
    }

    public void setFeedbackShown(Boolean feedbackShown) {
        this.feedbackShown = feedbackShown;
    }

    /**
     * Starts a one-second timer. Each tick hides the downloading layout, sets the awaited title
     * and writes the remaining time as HH:MM:SS, with hours not wrapped at 24: for example, 26 h 5
     * m 3 s shows "26:05:03". Any running timer is cancelled first.
     */
    public final void startResultCountdown(long millis, final CPTextView textView) {
        final String[] text = new String[1];
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        hours = hours % 24;
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(millis, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (binding.downloadingLayout != null) {
                    binding.downloadingLayout.getRoot().setVisibility(View.GONE);
                }
                binding.toolbarTitle.setText(R.string.result_awaited);
                binding.resultAwaitedLayout.getRoot().setVisibility(View.VISIBLE);
                if (getSelf() != null) {
                    text[0] = String.format("%02d:%02d:%02d", (TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(text[0]);
                }
            }

            @Override
            public void onFinish() {
                // At zero the result time has been reached: the toppers and the scholarship result
                // are fetched.
                StorefrontHelper.fetchTopperInfoAndSync(mappingId, packageId);
            }
        }.start();
    }

    public void showResultViewState() {
        // For type "5", the view-solution button is hidden when the toppers response code is 404
        // or 403, or is still 0 because no response has arrived.
        if (((responseCode == 404 || responseCode == 0 || responseCode == 403)) && type != null && type.equals("5")) {
            binding.viewSolutionButton.setVisibility(View.INVISIBLE);
        } else {
            binding.viewSolutionButton.setVisibility(View.VISIBLE);
        }
        binding.errorLayout.getRoot().setVisibility(View.GONE);
        binding.progressLayout.getRoot().setVisibility(View.GONE);
    }

    public void openDoubtPost() {
        if (quizData != null) {
            // Opens the comment screen only after quizData is loaded. The quiz id is passed both
            // as the content id and as the last argument.
            TimelineUtils.openCommentScreen(quizData.getId(), quizData.getTitle(), "TS", getSelf(), topicData,
                    null, false, true, 3, quizData.getId());
        }
    }

    public final void requestTestResult() {
        // The downloaded answers come back through the quiz_user_choice_downloaded event, which
        // onEvent handles.
        StorefrontHelper.downloadUserChoice(getSelf(), childId, mappingId, packageId, true);
    }

    public long getResultFetchTime() {
        return resultFetchTime;
    }

    public String getPackageId() {
        return packageId;
    }

    public StorefrontQuizData getQuizData() {
        return quizData;
    }

    // Counts the questions whose status is 6.
    public final int countCompletedQuestions(List<QuestionList.QuestionData> completedQuestionList) {
        // A question counts only when its question type equals 6 exactly.
        int count = 0;
        // A null list counts as 0, so the callers that compare this count with size() check the
        // list for null themselves.
        if (completedQuestionList != null) {
            for (QuestionList.QuestionData question : completedQuestionList) {
                if (question.getQuestionType() == 6) {
                    count += 1;
                }
            }

        }
        return count;
    }

    public final void logResultAnalytics(ViewResultData resultData) {
        // Analytics are skipped when there is no result data or it has no sections.
        if (resultData == null || resultData.getSections() == null) {
            return;
        }
        Section[] sections = resultData.getSections();
        AnalyticsTracker.trackResultAnalysis(resultData, packageName, packageId, parentPackageId, parentPackageCat, quizTitle, childId, sections, buildTrackingId());
    }

    /**
     * Example: parent "P1", package "C2", child "Q3" and mapping "M4" give
     * "PPkg_P1/CPkg_C2/QID_Q3/MID_M4" under TEST_SERIES. An empty parent package id drops the PPkg
     * segment.
     */
    public final String buildTrackingId() {
        String trackingId;
        if (!TextUtils.isEmpty(parentPackageId)) {
            trackingId = DeepLinkHandler.buildContentId("TEST_SERIES", "PPkg_" + parentPackageId + "/CPkg_" + packageId + "/QID_" + childId + "/MID_" + mappingId);
        } else {
            trackingId = DeepLinkHandler.buildContentId("TEST_SERIES", "CPkg_" + packageId + "/QID_" + childId + "/MID_" + mappingId);
        }
        return trackingId;
    }
}
