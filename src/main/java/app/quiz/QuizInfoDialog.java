/*
 * Shows a full-screen dialog for one quiz and takes the user into it, starting from a local
 * database lookup by book id. If no row is found, a server sync runs on an IO thread and saves the
 * response. It then either queues the content download or reloads the row through LoadQuizTask. If
 * a row exists but its content is not downloaded, openQuizOrDownload queues a download.
 * downloadListener receives download results as booklet events between registration in
 * onViewInflated and removal in onDestroy; it opens a fresh dialog and dismisses this one. Once
 * content is present, populateQuizView binds the details and the start or resume button.
 */
package app.quiz;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.navigation.DeepLinkHandler;
import app.di.factory.MultiApiInterface;
import download.ContentDownloadManager;
import app.logging.AnalyticsLogger;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.quiz.result.QuizActivity;
import com.torvador.modules.quiz.result.QuizResultActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.sync.BaseSyncData;
import com.torvador.modules.sync.ResponseSyncData;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.DateUtils;
import com.torvador.utils.EventBus;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.Utils.TestStatus;
import com.torvador.widget.BaseWebViewClient;

import java.util.Date;
import java.util.HashMap;

import static com.torvador.app.ContentType.TEST_SERIES;

/**
 * The dialog is built through newInstance so that onCreate can read its four arguments; each later
 * step relies on bookId being set there.
 */
public class QuizInfoDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Filled from the argument bundle in onCreate. testName may be replaced by the quiz title when
     * it is empty.
     */
    public String qbSubject, testName, bookId, examId;
    /**
     * Read once in onCreate from bookId. It selects the resume or start wording for the button
     * label and for the analytics labels.
     */
    public TestStatus testStatus;
    /**
     * Shared state: set by openQuizOrDownload's callers, by LoadQuizTask and by bindQuizMetadata.
     * downloadListener reads it to tell the sync path (still null) from the already-known path.
     */
    public StorefrontQuizData quizData;
    public ProgressBar progressBar;
    public View dummyView;
    /**
     * Assigned from outside through QuizInfoInjector.injectQuizApi; syncQuizFromServer needs it
     * before its first call.
     */
    public MultiApiInterface multiApiInterface;
    /**
     * The same array is passed to register and to unregister, so both calls cover exactly the two
     * events handled by downloadListener.
     */
    public final String[] bookletEvents = {"booklet_download_complete", "booklet_download_failed"};

    /**
     * The bundle keys match those read in onCreate and the intent extras sent to QuizActivity, so
     * the values pass through unchanged.
     */
    public static QuizInfoDialog newInstance(String exId, String bookId, String testName, String qbSubject) {
        Bundle args = new Bundle();
        args.putString("in_ex_id", exId);
        args.putString("in_book_id", bookId);
        args.putString("in_test_name", testName);
        args.putString("in_qb_sub", qbSubject);
        QuizInfoDialog quizInfoDialog = new QuizInfoDialog();
        quizInfoDialog.setArguments(args);
        return quizInfoDialog;
    }

    @Override
    public int getStyleRes() {
        // This value is also passed as an argument to the item event logged in startQuizActivity.
        return R.string.AC_Quiz;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.test_info_popup;
    }

    @Override
    public void onViewInflated(View v, @Nullable Bundle savedInstance) {
        // Injection runs first because the sync path below can reach multiApiInterface before this
        // method returns.
        MainApp.getInstance().getAppComponent().inject(this);
        findViewById(R.id.ic_close).setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        dummyView = findViewById(R.id.dummy_view);
        // Registration happens before any download can be queued below, so a completion event
        // raised by this dialog's own download is not missed.
        MainApp.getInstance().getAppHelper().register(downloadListener, bookletEvents);
        showLoading();
        long start = System.currentTimeMillis();
        // The same bookId fills both of the first two lookup arguments. Load time is reported only
        // when the lookup misses.
        StorefrontQuizData quiz = ContentDatabase.getInstance().getQuizData(bookId, bookId, EnvironmentManager.INSTANCE.getAppVersionCode());
        if (quiz == null) {
            AnalyticsTracker.trackResponseTime("QuizInfoFragmentDBTime > getStorefrontQuizData", System.currentTimeMillis() - start);
            fetchQuizSync(bookId);
        } else if (!ContentDownloadManager.getInstance().getDownloadStatus(TEST_SERIES, quiz.getId()).name().equalsIgnoreCase("DOWNLOAD_SUCCESS")) {
            quizData = quiz;
            openQuizOrDownload();
        } else {
            hideLoading();
            populateQuizView(v, quiz);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ic_close) {
            dismiss();
        } else if (id == R.id.start_test_container) {
            String url = DeepLinkHandler.buildWebUrl("TS", quizData.getId());
            AnalyticsTracker.trackTestQuiz(quizData, "free", "", "",
                    TestStatus.TEST_RESUME.equals(testStatus) ? "resume_quiz_button_clicked" : "start_quiz_button_clicked", 0, url);
            AnalyticsTracker.trackStorefrontQuiz("test_started_android", quizData, "free", "", "",
                    TestStatus.TEST_RESUME.equals(testStatus) ? "resume_quiz_button_clicked" : "start_quiz_button_clicked", 0, url);
            // Passes this dialog so that startQuizActivity can dismiss it after the activity has
            // been launched.
            this.startQuizActivity(QuizInfoDialog.this, examId, bookId, qbSubject, testName, testStatus);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            bookId = args.getString("in_book_id");
            testName = args.getString("in_test_name");
            examId = args.getString("in_ex_id");
            // Computed only here, so a status change while the dialog is open is not reflected
            // until a new instance is created.
            testStatus = Utils.getTestStatus(bookId);
            qbSubject = args.getString("in_qb_sub");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppThemeDialogFullScreen);
    }

    @Override
    public void onDestroy() {
        MainApp.getInstance().getAppHelper().unregister(downloadListener, bookletEvents);
        super.onDestroy();
    }

    /**
     * Although the lookup itself is local, the method still requires a connection. When offline,
     * the toast is posted to the main thread and the dialog closes without reading the database.
     */
    public final void loadStorefrontQuiz(String bookId) {
        if (!Utils.isNetworkConnected(getActivity())) {
            Utils.postOnMain(() -> ToastHelper.showText(MainApp.getInstance(),
                    Utils.getStringRes(R.string.no_internate_connection), ToastType.INFO_BOTTOM));
            dismiss();
            return;
        }
        LoadQuizTask loadQuizTask = new LoadQuizTask();
        loadQuizTask.execute(bookId);
    }

    /**
     * Runs on the main thread from onViewInflated, so the offline toast is shown directly rather
     * than posted.
     */
    public final void fetchQuizSync(String bookId) {
        if (!Utils.isNetworkConnected(getActivity())) {
            ToastHelper.showText(MainApp.getInstance(), Utils.getStringRes(R.string.no_internate_connection), ToastType.INFO_BOTTOM);
            dismiss();
            return;
        }
        // The create block only calls syncQuizFromServer on an IO thread and never emits. Any
        // results travel through syncQuizFromServer's own chain.
        Observable.create(emitter -> syncQuizFromServer(bookId)).subscribeOn(Schedulers.io())
                .subscribe();
    }

    // Emits the synced quiz only when its content is already downloaded; otherwise the download is
    // queued and the booklet listener continues once it finishes.
    public final void syncQuizFromServer(String contentId) {
        // The request asks for the sync record of this content id with type "ts".
        HashMap<String, String> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("type", "ts");
        // The outer observable emits the stored sync data only in the already-downloaded case. The
        // inner network result is handled on the main thread.
        Observable.<BaseSyncData>create(emitter ->
                        multiApiInterface.quizSyncCall(params).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ResponseSyncData>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(ResponseSyncData responseData) {
                                if (responseData != null) {
                                    long start = System.currentTimeMillis();
                                    // The link is read from the response before it is saved,
                                    // because a download may have to be queued from it below.
                                    String link = responseData.getSyncData().getContentLink();

                                    ContentDatabase.getInstance().saveSyncResponse(TEST_SERIES.getDatabaseTableName(), responseData);
                                    if (!ContentDownloadManager.isContentDownloaded(TEST_SERIES, contentId)) {
                                        // Queues the download under contentId. On
                                        // "booklet_download_complete", downloadListener finds
                                        // quizData still null and calls
                                        // loadStorefrontQuiz(bookId), which resumes this flow.
                                        ContentDownloadManager.getInstance().queueDownloadWithTitle(TEST_SERIES, link, contentId, "", 1, false);
                                    } else {
                                        BaseSyncData syncData = ContentDatabase.getInstance().getSyncData(TEST_SERIES.getDatabaseTableName(), contentId);
                                        if (syncData != null) {
                                            emitter.onNext(syncData);
                                        }
                                    }
                                    AnalyticsTracker.trackResponseTime("QuizInfoFragmentDBTime > syncCall", System.currentTimeMillis() - start);
                                } else {
                                    // A null response closes the dialog, as a network error does
                                    // in onError.
                                    dismiss();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                dismiss();
                            }
                        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseSyncData>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(BaseSyncData baseSyncData) {
                        // Skips the work when the fragment has been detached while the sync was
                        // running, since loadStorefrontQuiz uses the activity and may dismiss.
                        if (isInvalid() || !isAdded()) {
                            return;
                        }
                        loadStorefrontQuiz(baseSyncData.getId());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * Test metadata is read from a file keyed by bookId. If either it or quizData is missing,
     * bindQuizMetadata shows the empty view instead of the stats.
     */
    public final void populateQuizView(View rootView, StorefrontQuizData quizData) {
        UserData.TestMetadata testMetadata = Utils.getTestMetadataFromFile(bookId);
        bindQuizMetadata(rootView, quizData, testMetadata);
        if (Utils.isFullLengthFree(quizData)) {
            TextView freeSundayHeader = (TextView) findViewById(R.id.free_sunday_header);
            // The quiz end time in milliseconds is formatted, for example, as "05 Mar 2023
            // (Sunday) • 06:00 pm" and inserted into the HTML header text.
            String s = DateUtils.getDateFormat("dd MMM yyyy (EEEE) • hh:mm a").format(new Date(quizData.getEndTime()));
            freeSundayHeader.setText(Html.fromHtml(Utils.getStringWithArgs(R.string.freeSundayHeaderText, s)));
            freeSundayHeader.setVisibility(View.VISIBLE);
        }
        TextView startQuiz = (TextView) findViewById(R.id.start_test);
        View startQuizContainer = findViewById(R.id.start_test_container);
        // The label matches the analytics label chosen in onClick, because both come from the same
        // testStatus.
        startQuiz.setText(TestStatus.TEST_RESUME.equals(testStatus)? R.string.resume: R.string.start_quiz);
        startQuizContainer.setOnClickListener(this);
        findViewById(R.id.footer_container).setVisibility(View.VISIBLE);
    }

    /**
     * The status is looked up by bookId, while a queued download uses quizData.getId(). The
     * loading view stays visible for any path that waits on a booklet event.
     */
    public void openQuizOrDownload() {
        showLoading();
        switch (ContentDownloadManager.getInstance().getDownloadStatus(TEST_SERIES, bookId)) {
            case DOWNLOAD_FAILED:
            case DOWNLOAD_NOT_STARTED:
                // When this call returns true, the method stops with loading still shown and
                // nothing queued.
                if (Utils.checkInternetAndToast(getBaseActivity(), getActivity().findViewById(R.id.rootCoordinatorLayout)))
                    return;
                progressBar.setVisibility(View.VISIBLE);
                ContentDownloadManager.getInstance().queueHighPriorityDownload(TEST_SERIES, quizData.getContentLink(), quizData.getId(),
                        quizData.getTitle(), quizData.isCalculator());
                break;
            // Content is present. A finished quiz opens its result screen and this dialog stays
            // open. Any other status opens a fresh dialog for the quiz and dismisses this one 200
            // ms later.
            case DOWNLOAD_SUCCESS:
                UserData.TestData quizTestData = new UserData.TestData(quizData.getId(), quizData.getTitle());
                switch (Utils.getTestStatus(quizData.getId())) {
                    case TEST_FINISHED:
                        Intent intent = new Intent(getBaseActivity(), QuizResultActivity.class);
                        intent.putExtra("in_ex_id", quizData.getExamId());
                        intent.putExtra("in_book_id", quizData.getId());
                        intent.putExtra("in_test_name", quizTestData.name);
                        intent.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());
                        Utils.startActivitySafely(getBaseActivity(), intent, -1);
                        break;
                    default:
                        Utils.postDelayedOnMain(() -> dismiss(), 200);
                        if (getBaseActivity() != null) {
                            getBaseActivity().showDialogFragmentSafely(getBaseActivity().getSupportFragmentManager(),
                                    QuizInfoDialog.newInstance(quizData.getExamId(), quizData.getId(),
                                            quizTestData.name, quizData.getSubjectId()), "as");
                        }
                }
                break;
            // Other states, such as a download in progress, do nothing here and leave the outcome
            // to downloadListener.
            default:
                break;
        }
    }

    /**
     * The dismissal is delayed by 200 ms after the launch request, so the dialog closes only after
     * the activity start has been requested.
     */
    public final void startQuizActivity(QuizInfoDialog dialog, String exId, String bookId, String qbSubject, String testName, TestStatus testStatus) {
        AnalyticsLogger.logItemEvent(getBaseActivity(), R.string.AE_Quiz_Start_Test, getStyleRes(), bookId);
        Intent intent = new Intent(getBaseActivity(), QuizActivity.class);
        intent.putExtra("in_ex_id", exId);
        intent.putExtra("in_book_id", bookId);
        intent.putExtra("in_test_name", testName);
        intent.putExtra("in_qb_sub", qbSubject);
        Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Quiz_Start_Test);
        Utils.postDelayedOnMain(() -> {
            dialog.dismiss();
        }, 200);
    }

    /**
     * statViewId identifies a row layout that contains its own heading and number views. Both are
     * found inside that row, so the same ids can repeat across rows.
     */
    public final void setStatRow(int statViewId, int headerRes, String statValue) {
        TextView marksCorrectAns =findViewById(statViewId).findViewById(R.id.heading);
        marksCorrectAns.setText(headerRes);
        TextView marksForCorrectAnsNumber = findViewById(statViewId).findViewById(R.id.number);
        marksForCorrectAnsNumber.setText(statValue);
    }

    public final void bindQuizMetadata(View v, StorefrontQuizData quizData, UserData.TestMetadata metadata) {
        this.quizData = quizData;
        if (TextUtils.isEmpty(this.testName)) this.testName = quizData.getTitle();
        ((TextView) v.findViewById(R.id.ti_title)).setText(this.testName);
        // quizData is stored and the title is set before this check, so the title still appears
        // above the empty view.
        if (quizData == null || metadata == null) {
            v.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            return;
        }
        WebView webViewDescription = v.findViewById(R.id.webView_description);
        webViewDescription.setWebViewClient(new BaseWebViewClient());
        // Without a description, the numeric stats are shown instead. Time uses integer division
        // by 60, so 5400 becomes "90" and 119 becomes "1".
        if (TextUtils.isEmpty(quizData.getDescription())) {
            setStatRow(R.id.numOfQues, R.string.num_of_ques, metadata.getTotalq() + "");
            setStatRow(R.id.total_marks, R.string.total_marks, metadata.getTotalm() + "");
            setStatRow(com.razorpay.R.id.time, R.string.time_in_minues, (metadata.getTime()/60) + "");
            setStatRow(R.id.marks_correct_answer, R.string.marks_for_correct_ans, metadata.getCorrect() + "");
            setStatRow(R.id.penalty_incorrect_answer, R.string.penalty_for_incorrect_ans, metadata.getPenalty() + "");
            webViewDescription.setVisibility(View.GONE);
        } else {
            webViewDescription.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            // The description is loaded as inline HTML with no base URL.
            webViewDescription.loadDataWithBaseURL(null, quizData.getDescription(), "text/html", "UTF-8", null);
            webViewDescription.setVisibility(View.VISIBLE);
            v.findViewById(R.id.depreciatedContainer).setVisibility(View.GONE);
        }
    }

    /**
     * dummyView is shown together with the progress bar; hideLoading is the only place in this
     * class that hides both again.
     */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        dummyView.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        progressBar.setVisibility(View.GONE);
        dummyView.setVisibility(View.GONE);
    }

    public final EventBus.Listener downloadListener = new EventBus.Listener() {
        @Override
        public void onEvent(String eventType, Object data) {
            switch (eventType) {
                case "booklet_download_complete":
                    // A non-null quizData means the download was started by openQuizOrDownload for
                    // a known quiz. A null one means it was started by the sync path.
                    if (quizData != null) {
                        String url = DeepLinkHandler.buildWebUrl("TS", quizData.getId());
                        AnalyticsTracker.trackTestQuiz(quizData, "free", "", "", "quiz_downloaded", 0, url);
                        // The download analytics event is sent even when the activity is not
                        // resumed. The dialog is replaced only when the activity is resumed.
                        if (getBaseActivity() == null || !getBaseActivity().isActivityResumed()) return;
                        // A new instance is shown through the app handler, and this dialog is
                        // dismissed 200 ms later, so the new instance opens with the content
                        // already downloaded.
                        MainApp.getInstance().getHandler().post(() -> {
                            if (getBaseActivity() == null) {
                                return;
                            }
                            FragmentManager fragmentManager = getBaseActivity().getSupportFragmentManager();
                            UserData.TestData quizTestData = new UserData.TestData(quizData.getId(), quizData.getTitle());
                            if (getBaseActivity() == null) {
                                return;
                            }
                            getBaseActivity().showDialogFragmentSafely(fragmentManager,
                                    QuizInfoDialog.newInstance(quizData.getExamId(), quizData.getId(), quizTestData.name, quizData.getSubjectId()), "as");
                        });
                        Utils.postDelayedOnMain(() -> {
                            dismiss();
                        }, 200);
                    } else {
                        // After a sync-started download, the row is read again from the database
                        // and then passed to openQuizOrDownload.
                        loadStorefrontQuiz(bookId);
                    }
                    break;
                case "booklet_download_failed":
                    // A failed download closes the dialog after 200 ms, but only while an activity
                    // is still attached.
                    if (getBaseActivity() != null) {
                        Utils.postDelayedOnMain(() -> {
                            dismiss();
                        }, 200);
                    }
                    break;
            }
        }
    };

    /**
     * Reads the quiz row off the main thread and hands the result to openQuizOrDownload on the
     * main thread.
     */
    public class LoadQuizTask extends AsyncTask<String, Void, StorefrontQuizData> {

        public long start;

        public LoadQuizTask() {
        }

        @Override
        public StorefrontQuizData doInBackground(String... params) {
            String bookId = params[0];
            start = System.currentTimeMillis();
            StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(bookId, bookId, EnvironmentManager.INSTANCE.getAppVersionCode());
            return quizData;
        }

        @Override
        public void onPostExecute(StorefrontQuizData quizData) {
            // The result is dropped if the dialog has gone away during the database read.
            if (isInvalid() || !isAdded()) {
                return;
            }
            QuizInfoDialog.this.quizData = quizData;
            // No row means the content cannot be shown. Loading is hidden, the dialog closes and
            // an error toast explains why.
            if (quizData == null) {
                AnalyticsTracker.trackResponseTime("QuizInfoFragmentDBTime > getStorefrontQuizData", System.currentTimeMillis() - start);
                hideLoading();
                QuizInfoDialog.this.dismiss();
                ToastHelper.showRes(getBaseActivity(), R.string.this_content_is_no_longer_available, ToastType.ERROR);
            } else {
                openQuizOrDownload();
            }
        }
    }
}
