/*
 * Shows a finished test's result overview: score card, rank, top rankers, a
 * percentile/accuracy/attempted graph, earned coins and a feedback prompt, plus share, reattempt
 * and solution actions. bindView reads the arguments written by newInstance and sets up the topper
 * list. It then binds quiz data from the host activity, or loads it from ContentDatabase off the
 * main thread. bindQuizData builds the presenter and, when online, observes the view model's
 * result and feedback LiveData, which fan out through applyResult and applyFeedback to the bind*
 * methods. Reattempt paths reset the stored quiz state before launching StorefrontQuizActivity.
 * The fragment is registered on the app helper's event bus from bindView until onDestroyView,
 * which also nulls binding, so late callbacks check binding first.
 */
package com.torvador.modules.storefront.testanalysis;

import io.reactivex.rxjava3.observers.DisposableObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.analytics.AnalyticsTracker;

import app.base.BaseFragment;
import app.base.CountFormatter;
import app.base.DelegatingScrollListener;
import app.base.LabelFormatter;
import app.base.VisibilityCallback;

import quiz.QuizCoins;

import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.Resource;
import com.torvador.modules.basecomponent.Response;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.model.FeedbackData;
import com.torvador.modules.storefront.testanalysis.model.Overall;
import com.torvador.modules.storefront.testanalysis.model.Topper;
import com.torvador.modules.storefront.testanalysis.model.ViewResultData;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.modules.timeline.model.TopicData;
import com.torvador.utils.EventBus;
import com.torvador.utils.ImageUrlUtils;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;
import com.torvador.widget.ConcentricGraphBar;
import com.torvador.widget.RatingBar;

import app.binding.FragmentTestAnaylsisOverviewBinding;

import download.ContentDownloadManager;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;

import app.testanalysis.Refreshable;

import storefront.result.TestAnalysisOverviewView;
import storefront.result.TestResultCalculator;

import app.download.model.StorefrontTestData;

import testanalysis.viewmodel.TestAnalysisViewModel;
import testanalysis.viewmodel.ValueProvider;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Acts as a Refreshable page, receives feedback-dialog results, takes app-helper bus events and
 * receives asynchronous topper fetches from StorefrontHelper.
 */
public class TestAnalysisOverviewFragment extends BaseFragment implements Refreshable, TestFeedbackDialog.FeedbackSubmitListener,
        EventBus.Listener, StorefrontHelper.TopperListener
{
    /**
     * Created only in bindQuizData, and only when question metadata is found for mappingId; until
     * then applyResult's update-only path does nothing.
     */
    public TestAnalysisOverviewView presenter;
    /**
     * Read from arguments with a default of false; updateCoins shows the congratulation popup only
     * when it is true.
     */
    public boolean submitted;
    public StorefrontQuizData quizData;
    public FragmentTestAnaylsisOverviewBinding binding;
    /**
     * Both the doubt title and the content link become the title and link of the child quiz row
     * inserted by startChildQuiz; the title is also passed to shareRankCard.
     */
    public String doubtTitle;
    public String contentLink;
    /**
     * String code from arguments. "5" and "6" enable the topper section and rank-card sharing, "1"
     * fixes the reset button label, and null makes resetTest send a reattempt analytics event.
     */
    public String type;
    public float attempted;
    public float accuracy;
    /**
     * Status code from arguments. 403 or 404 shows the attempt button in onTopperResult, and 0,
     * 403 or 404 with type "5" hides the top view.
     */
    public int code;
    /**
     * May be null. For type "6" a null list triggers a remote fetch whose result arrives later
     * through onTopperResult.
     */
    public List<Topper> toppers;
    public TestAnalysisViewModel analysisViewModel;
    /**
     * Both LiveData fields come from the view model and are assigned only in bindQuizData when the
     * device is online.
     */
    public LiveData<Resource<Response<ViewResultData>>> resultLiveData;
    public LiveData<Resource<Response<FeedbackData>>> feedbackLiveData;
    /**
     * Filled through MarksListener callbacks from the presenter; shareResult puts score into the
     * message and uses rank when the stored rank is 0.
     */
    public String score;
    public String rank;
    public String quizId;
    public String mappingId;
    public String packageId;
    /**
     * Lookup keys for the topper fetch, derived in bindView from the package and mapping ids.
     */
    public String packageKey;
    public String mappingKey;

    /**
     * Shared by every number shown here: topper marks, rank texts and graph percentages.
     */
    public final LabelFormatter numberFormat = new CountFormatter();
    public long resultTime;
    /**
     * The same array is passed to register and unregister so the subscription is undone exactly.
     * onEvent only acts on the first name.
     */
    public final String[] eventNames = new String[]{"test_feedback_submit_click", "storefront_package_quiz_deleated"};
    public boolean handled = false;

    /**
     * Writes every value into the Bundle under the keys that bindView reads back, so a key renamed
     * here must be renamed there too. The toppers list is cast to Serializable, so it must be null
     * or a serializable List implementation, or the cast throws ClassCastException.
     */
    public static TestAnalysisOverviewFragment newInstance(boolean submitted, String quizId, String mappingId, String packageId,
                                                            String type, float accuracy, float attempted, int code,
                                                            List<Topper> toppers, String contentLink, String doubtTitle,
                                                            long result_time) {
        TestAnalysisOverviewFragment fragment = new TestAnalysisOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("submitted", submitted);
        bundle.putString("quizid_key", quizId);
        bundle.putString("mappingid_key", mappingId);
        bundle.putString("packageid_key", packageId);
        bundle.putString("type", type);
        bundle.putFloat("accuracy", accuracy);
        bundle.putFloat("attempted", attempted);
        bundle.putInt("code", code);
        bundle.putSerializable("topper", (Serializable) toppers);
        bundle.putString("CONTENTLINK", contentLink);
        bundle.putString("default title for doubt", doubtTitle);
        bundle.putLong("result_time", result_time);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called once directly from bindView, and again as the StorefrontHelper callback when a fetch
     * finishes. A non-empty list with code 200 rebuilds and shows the rows, and an empty list with
     * 200 hides the section. A null list or another code leaves the section as it was. The
     * attempt-button check below reads the fragment's code field, not the code parameter.
     */
    @Override
    public void onTopperResult(List<Topper> list, int code) {
        if (list != null && code == HttpURLConnection.HTTP_OK && list.size() > 0) {
            binding.topRankersLayout.getRoot().setVisibility(View.VISIBLE);
            // Clearing first keeps the direct call and a later async call from stacking duplicate
            // rows.
            binding.topRankersLayout.rankerListContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                Topper topper = list.get(i);
                @SuppressLint("InflateParams")
                View row = getLayoutInflater().inflate(R.layout.test_analysis_top_rankers_item, null);
                String name = topper.getName();
                // Topper entries without a name fall back to a name derived from their email.
                if (Utils.isEmpty(name))
                    name = Utils.getNameFromEmail(topper.getEmail());
                ((TextView) row.findViewById(R.id.name)).setText(Utils.capitalize(name));

                ((TextView) row.findViewById(R.id.number)).setText(String.valueOf(i + 1));

                // Here the denominator is the topper's own maximum marks, whereas bindTopRankers
                // uses the overall totals from the result data.
                String marksScored = getString(R.string.result_obtained_pattern,
                        numberFormat.formatFloat(topper.getTotalMarksObtained()),
                        numberFormat.formatFloat(topper.getMaximumMarks()));
                ((TextView) row.findViewById(R.id.marksScored)).setText(marksScored);

                ((TextView) row.findViewById(R.id.profilePicture)).setText(Utils.getInitials(name));
                binding.topRankersLayout.rankerListContainer.addView(row);
            }
        } else if (list != null && code == HttpURLConnection.HTTP_OK) {
            // A successful but empty result hides the whole top rankers block instead of leaving
            // an empty card.
            binding.topRankersLayout.getRoot().setVisibility(View.GONE);
        }
        // The button is only ever made visible here; nothing in this class hides it again.
        if (this.code == 404 || this.code == 403) {
            binding.showAttemptButton.setVisibility(View.VISIBLE);
            binding.showAttemptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Launching the child quiz and then finishing the host means Back does not
                    // return to this result screen.
                    if (Utils.isInternetAvailable(getContext())) {
                        startChildQuiz();
                        getActivity().finish();
                    } else
                        ToastHelper.showToast(getContext(), R.string.no_internet_connection, ToastType.ERROR);
                }
            });
        }
    }

    /**
     * Tapping an already selected page can reuse this to jump back to the top. The null check
     * covers calls after onDestroyView cleared binding.
     */
    @Override
    public void refresh() {
        if (binding != null)
            binding.scrollView.scrollTo(0, 0);
    }

    /**
     * Queries the quiz row on the io scheduler and delivers it on the main thread. RxJava forbids
     * null in onNext, so a missing row is signalled only by completion, and onComplete and onError
     * take no action.
     */
    public void loadQuizData() {
        Observable.create(new ObservableOnSubscribe<StorefrontQuizData>() {
            @Override
            public void subscribe(ObservableEmitter<StorefrontQuizData> emitter) throws Exception {
                StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(quizId, mappingId, packageId);
                if (quizData != null) {
                    emitter.onNext(quizData);
                }
                // Completing only when still subscribed avoids signalling a disposed emitter.
                if (!emitter.isDisposed())
                    emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<StorefrontQuizData>() {
                    @Override
                    public void onNext(StorefrontQuizData quizData) {
                        // The query can finish after the fragment was removed, so binding is
                        // skipped when the fragment is not added or isInvalid reports true.
                        if (isInvalid() || !isAdded())
                            return;

                        if (quizData != null) {
                            // Stored on the field because bindQuizData and every later action read
                            // quizData from it, not from a parameter.
                            TestAnalysisOverviewFragment.this.quizData = quizData;
                            bindQuizData();
                        } else {
                            getBaseActivity().finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                });

    }

    /**
     * Counts questions whose type equals 6. Example: 10 questions of which 3 have type 6 returns
     * 3. An empty list returns 0. The list must not be null, since the for-each loop dereferences
     * it.
     */
    public final int countSubjectiveQuestions(List<QuestionList.QuestionData> questionList) {
        int subjectiveCount = 0;
        for (QuestionList.QuestionData questionData : questionList) {
            if (questionData.getQuestionType() == 6)
                subjectiveCount++;
        }
        return subjectiveCount;
    }

    /**
     * Runs in this order: view binding, bus registration, scroll forwarding, argument reading,
     * topper setup, quiz-data binding and click listeners. The topper step needs the arguments
     * already read, and bindQuizData needs binding set.
     */
    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        binding = FragmentTestAnaylsisOverviewBinding.bind(view);
        MainApp.getInstance().getAppHelper().register(this,eventNames);
        if (getBaseActivity() instanceof VisibilityCallback) {
            // Scroll changes are forwarded only when the host implements VisibilityCallback, so
            // the host can react to scrolling.
            binding.scrollView.setOnScrollChangeListener(new DelegatingScrollListener((VisibilityCallback) getBaseActivity()));
        }
        // Without arguments every field keeps its default (null, false or 0), and the type-gated
        // block below is skipped because type stays null.
        if (getArguments() != null) {
            submitted = getArguments().getBoolean("submitted", false);
            quizId = getArguments().getString("quizid_key");
            mappingId = getArguments().getString("mappingid_key");
            packageId = getArguments().getString("packageid_key");
            type = getArguments().getString("type");
            attempted = getArguments().getFloat("attempted");
            accuracy = getArguments().getFloat("accuracy");
            code = getArguments().getInt("code");
            // Unchecked cast; it relies on newInstance having stored a List<Topper> under the same
            // key.
            toppers = (List<Topper>) getArguments().getSerializable("topper");
            contentLink = getArguments().getString("CONTENTLINK");
            doubtTitle = getArguments().getString("default title for doubt");
            resultTime = getArguments().getLong("result_time");
        }
        if (type != null && (type.equals("5") || type.equals("6"))) {
            // Type "6" looks its toppers up by the ids divided by 10
            if (type.equals("6")) {
                // Integer division truncates: packageId "125" gives "12" and mappingId "57" gives
                // "5". A non-numeric id makes parseInt throw NumberFormatException.
                packageKey = "" + (Integer.parseInt(packageId) / 10);
                mappingKey = "" + (Integer.parseInt(mappingId) / 10);
            } else {
                packageKey = packageId;
                mappingKey = mappingId;
            }
            // Only type "6" without supplied toppers fetches remotely. The fragment is stored in a
            // static listener field, so the result is delivered to whichever fragment set it last.
            if (type.equals("6") && toppers == null) {
                StorefrontHelper.topperListener = this;
                StorefrontHelper.fetchTopperInfo(packageKey, mappingKey);
            }
            // Runs immediately with the argument list. A null list leaves the topper block
            // unchanged, but the attempt-button check below still runs.
            onTopperResult(toppers, HttpURLConnection.HTTP_OK);
            if ((code == 404 || code == 0 || code == 403) && type.equals("5")) {
                binding.topView.setVisibility(View.GONE);
                // The solution container belongs to the activity's layout, so it is looked up on
                // the activity, not in this fragment's binding.
                getActivity().findViewById(R.id.view_solution_container).setVisibility(View.INVISIBLE);
            } else
                binding.topView.setVisibility(View.VISIBLE);
            System.currentTimeMillis();
        }
        // The detail activity's copy is preferred so the database is queried only when the host
        // has none.
        if (getActivity() instanceof DetailTestAnalysisActivity)
            quizData = ((DetailTestAnalysisActivity) getActivity()).getQuizData();

        if (quizData == null) {
            loadQuizData();
        } else
            bindQuizData();

        // Each listener is a method reference to a private adapter that ignores the clicked view.
        binding.doubtLayout.container.setOnClickListener(this::onSolutionsClick);

        binding.analysisFeedbackLayout.feedbackLayout.setOnClickListener(this::onResultTabClick);

        binding.scoreCardLayout.viewShareScoreCard.setOnClickListener(this::onShareClick);
        binding.scoreCardLayout.reattempt.setOnClickListener(this::onReattemptClick);
    }

    /**
     * Passes 0 as the rating, whereas the rating bar in applyFeedback passes the user's chosen
     * value. It has no effect unless the host is DetailTestAnalysisActivity.
     */
    public void openResultTab() { //feedback
        if (getBaseActivity() instanceof DetailTestAnalysisActivity)
            ((DetailTestAnalysisActivity) getBaseActivity()).showFeedback(0);
    }

    /**
     * A package id equal to the environment's app version code counts as "free" throughout this
     * class. packageId must be numeric here, or parseInt throws.
     */
    public void openSolutions() {
        Utils.initPlaceholder(getActivity());
        AnalyticsTracker.trackPostNowDoubt(Integer.parseInt(packageId), "", packageId.equalsIgnoreCase(EnvironmentManager.INSTANCE.getAppVersionCode()) ? "test_free" : "test_paid");
    }

    /**
     * Requires quizData and binding to be set. The title and result view state are bound
     * unconditionally. The presenter, the subjective-question layout and the LiveData observers
     * are set up only when question metadata exists for mappingId.
     */
    public final void bindQuizData() {
        binding.scoreCardLayout.resultCardTitle.setText(quizData.getTitle());

        if (getActivity() instanceof DetailTestAnalysisActivity)
            ((DetailTestAnalysisActivity) getActivity()).showResultViewState();

        // When this returns null the method stops after the title, so no presenter is created and
        // no results are observed.
        StorefrontTestData storefrontTestData = StorefrontHelper.loadQuestionMetadata(mappingId);

        if (storefrontTestData != null) {
            StorefrontQuestionList storefrontQuestionList = StorefrontHelper.getDefaultQuestionList(storefrontTestData);
            // The calculator receives the question list, metadata and quiz row. The MarksListener
            // copies the presenter's score and rank strings back into this fragment for
            // shareResult.
            presenter = new TestAnalysisOverviewView(getBaseActivity(), new TestResultCalculator(quizId, mappingId, packageId, storefrontQuestionList.getQuestionList(), storefrontTestData.getMetadata(), quizData), getView(),
                    quizData, submitted, type, accuracy, attempted, code, toppers, new MarksListener() {
                @Override
                public void onScoreChanged(String score) {
                    TestAnalysisOverviewFragment.this.score = score;
                }

                @Override
                public void onRankChanged(String rank) {
                    TestAnalysisOverviewFragment.this.rank = rank;
                }
            });
            // Example with 5 questions: all 5 of type 6 replaces the scroll view with the
            // alternate result layout, 2 of 5 shows the alert text, and 0 hides it. An empty list
            // gives 0 == 0 and so also takes the alternate layout.
            int count = countSubjectiveQuestions(storefrontQuestionList.getQuestionList().getList());
            if (count == storefrontQuestionList.getQuestionList().getList().size()) {
                binding.scrollView.setVisibility(View.GONE);
                binding.dtbResultLayout.getRoot().setVisibility(View.VISIBLE);
                binding.dtbResultLayout.btnEdit.setOnClickListener(this::onRetakeClick);
                binding.dtbResultLayout.btnProceed.setOnClickListener(this::onViewRankClick);
                binding.dtbResultLayout.cancel.setOnClickListener(this::onFinishClick);
            } else if (count > 0) {
                binding.drmAlertText.setVisibility(View.VISIBLE);
            } else
                binding.drmAlertText.setVisibility(View.GONE);
            // Offline, no observers are attached, so results and feedback are not bound from the
            // view model in this session.
            if (Utils.isInternetAvailable(getContext())) {
                // The host activity must implement ValueProvider and return a
                // TestAnalysisViewModel, or these casts throw ClassCastException.
                analysisViewModel = (TestAnalysisViewModel) ((ValueProvider) getBaseActivity()).provide();
                resultLiveData = analysisViewModel.getViewResultLiveData();
                feedbackLiveData = analysisViewModel.getFeedbackLiveData();
                // Observing with the fragment as lifecycle owner stops delivery once the fragment
                // is destroyed.
                resultLiveData.observe(this, new Observer<Resource<Response<ViewResultData>>>() {
                    @Override
                    public void onChanged(Resource<Response<ViewResultData>> resource) {
                        // Paid packages apply a result only on SUCCESS and do the full bind. Free
                        // packages pass any result carrying data to the presenter alone.
                        if (!packageId.equalsIgnoreCase(EnvironmentManager.INSTANCE.getAppVersionCode())) {
                            if (resource != null && resource.data != null)
                                if (resource.data.data != null && Resource.Status.SUCCESS.equals(resource.status)) {
                                    applyResult(resource.data.data, false);
                                }
                        } else {
                            if (resource != null && resource.data != null)
                                if (resource.data.data != null) {
                                    applyResult(resource.data.data, true);
                                }
                        }
                    }
                });
                feedbackLiveData.observe(this, new Observer<Resource<Response<FeedbackData>>>() {
                    @Override
                    public void onChanged(Resource<Response<FeedbackData>> resource) {
                        // Only successful responses reach applyFeedback; loading and error states
                        // are dropped.
                        if (resource != null && resource.data != null && resource.status == Resource.Status.SUCCESS)
                            applyFeedback(resource.data.data);
                    }
                });
            }
        }
    }

    /**
     * Resets the quiz's stored status and progress and posts the download-progress event. It then
     * zeroes the paid or free progress row, launches the quiz with the quiz row's ids and
     * settings, and finishes the host. The database reset comes before the launch so the quiz
     * opens as not started.
     */
    public final void startQuizActivity() {
        ContentDatabase.getInstance().updateQuizStatus(quizData.getMappingId(), quizData.getPackageId(), "NOT_STARTED");
        ContentDatabase.getInstance().resetQuizProgress(quizData.getMappingId(), quizData.getPackageId());

        MainApp.getInstance().getAppHelper().post("storefront_quiz_download_progress", quizData.getMappingId());

        // The free/paid progress tables are chosen by comparing the package id with the app
        // version code, as elsewhere in this class.
        if (!quizData.getPackageId().equals(EnvironmentManager.INSTANCE.getAppVersionCode()))
            ContentDatabase.getInstance().updatePaidQuizProgress(quizData.getPackageId(), quizData.getMappingId(), 0);
        else
            ContentDatabase.getInstance().updateFreeQuizProgress(quizData.getPackageId(), quizData.getMappingId(), 0);

        Intent intent = new Intent(getActivity(), StorefrontQuizActivity.class);
        intent.putExtra("INTENT_QUIZ_CHILD_ID", quizData.getId());
        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quizData.getMappingId());
        intent.putExtra("INTENT_PACKAGE_ID", quizData.getPackageId());
        intent.putExtra("INTENT_ZIPUPDATED_AT", quizData.getLocalZipUpdatedAt());
        intent.putExtra("INTENT_IS_CALCULATOR", quizData.isCalculator());
        intent.putExtra("INTENT_PACKAGE_NAME", quizData.getTitle());
        intent.putExtra("cutOffMarks", quizData.getCutOffMarks());
        intent.putExtra("marks", quizData.getMarks());
        intent.putExtra("type", type);
        Utils.startActivitySafely(getBaseActivity(), intent, -1);
        if (getActivity() != null)
            getActivity().finish();
    }

    /**
     * Offers a reattempt only when the download status is not failed, not started or downloading,
     * and the test status is resume or finished; otherwise it returns silently. The positive
     * button either re-downloads then opens, or increments the attempt count then opens.
     */
    public void resetTest() {
        DownloadStatus downloadStatus = ContentDownloadManager.getInstance()
                .getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getMappingId());
        switch (downloadStatus) {
            case DOWNLOAD_FAILED:
            case DOWNLOAD_NOT_STARTED:
            case DOWNLOAD_DOWNLOADING:
                break;
            default:
                Utils.TestStatus testStatus = StorefrontHelper.getTestStatus(quizData);
                if (!testStatus.equals(Utils.TestStatus.TEST_RESUME) && !testStatus.equals(Utils.TestStatus.TEST_FINISHED))
                    return;
                final String mButtonMessage;
                // Type "1" always gets the plain reset label. Other types get "Update And
                // Reattempt" only when the quiz row's zip timestamp is newer than the stored one.
                if (type != null && type.equals("1"))
                    mButtonMessage = getResources().getString(R.string.reset_storefront_test_button);
                else if (quizData.getLocalZipUpdatedAt() > ContentDatabase.getInstance().getLocalZipUpdatedAt(null, quizData.getMappingId(), quizData.getPackageId()))
                    mButtonMessage = "Update And Reattempt";
                else
                    mButtonMessage = getResources().getString(R.string.reset_storefront_test_button);
                // The reattempt analytics event is sent only when type is null.
                if(type==null){
                    AnalyticsTracker.trackTestAction(quizData,
                            packageId.equalsIgnoreCase(EnvironmentManager.INSTANCE.getAppVersionCode()) ? "free" : "paid","", quizData.getPackageId(), "reattempt_clicked", 0, "");
                }
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getBaseActivity(), R.style.AlertDialog);
                // Not cancelable, so only the two buttons close the dialog.
                builder.setCancelable(false);
                builder.setTitle(getResources().getString(R.string.reset_storefront_test_title));
                builder.setMessage(getResources().getString(R.string.reset_storefront_test_desc));
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(mButtonMessage, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // The branch is chosen by comparing the button label, so this
                                // literal must stay equal to the one assigned above.
                                if (mButtonMessage.equalsIgnoreCase("Update And Reattempt")) {
                                    downloadQuizAndOpen();
                                } else {
                                    ContentDatabase.getInstance().incrementAttemptCount(quizData);
                                    startQuizActivity();
                                }
                            }
                        });

                // Showing a dialog on a finishing or destroyed activity's window throws, so the
                // dialog is shown only while the host is alive.
                if (!isInvalid() && !getBaseActivity().isFinishing() && !getBaseActivity().isDestroyed()) {
                    builder.show();
                }

                break;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_test_anaylsis_overview;
    }

    /**
     * Loads the profile picture from MainApp's URL into the score card's user thumbnail.
     */
    public final void bindProgressBar() {
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), binding.scoreCardLayout.userThumb, 1);
    }

    private void onSolutionsClick(View view) {
        openSolutions();
    }

    private void onResultTabClick(View view) {
        openResultTab();
    }

    private void onShareClick(View view) {
        shareResult();
    }

    private void onReattemptClick(View view) {
        resetTest();
    }

    /**
     * Acts only when the host is DetailTestAnalysisActivity. A stored rank above 0 is shown as
     * "12/340" for rank 12 of 340 users, rank 0 uses the presenter-reported rank, and a negative
     * rank omits the rank text. Free packages share a score-card image. Paid types "5" and "6"
     * rebuild numbers from the card's texts for shareRankCard, and other paid types defer to the
     * activity.
     */
    public void shareResult() {
        if (getBaseActivity() instanceof DetailTestAnalysisActivity) {
            final DetailTestAnalysisActivity activity = (DetailTestAnalysisActivity) getBaseActivity();
            String rankString = null;
            if (quizData.getRank() > -1) {
                if (quizData.getRank() == 0)
                    rankString = "and ranked: " +
                            rank;
                else
                    rankString = "and ranked: " +
                            quizData.getRank() + "/" + quizData.getRankTotalUser();
            }

            String mSocailShareMessage = "Hey,\n" +
                    "I scored: " +
                    score + " marks "
                    + (rankString == null ? "" : rankString) +
                    " in the " +
                    quizData.getTitle() + " Quiz. \n" +
                    "Can you beat my Score?\n\n" + "Attempt this test on the Study Hub App : ";
            EnvironmentManager environmentManager = EnvironmentManager.INSTANCE;
            // The tag is derived from the quiz row's package id, while the branch below tests the
            // activity's package id.
            String share_tag = environmentManager.getAppVersionCode().equals(quizData.getPackageId()) ? "free" : "paid";
            AnalyticsTracker.trackShareWithExtra("share_click", "TS", quizId, mSocailShareMessage, null, "result screen", share_tag, "studyhub");
            if (activity.getPackageId().equals(environmentManager.getAppVersionCode())) {
                // Captures the rendered score card as a bitmap and stores it to obtain a shareable
                // Uri. Quizzes without topic data get one keyed "TS-" plus the mapping id.
                Bitmap bitmap = Utils.getBitmapFromView(binding.scoreCardLayout.getRoot());
                Uri uri = Utils.getImageUri(getBaseActivity(), bitmap);
                TopicData topicData = quizData.getTopicData();
                if (topicData == null) {
                    topicData = new TopicData("TS-" + quizData.getMappingId());
                }
                Utils.shareContent(getBaseActivity(), "TS", packageId, quizId, mSocailShareMessage, bitmap, uri, topicData);
            } else {
                if (type != null && type.equals("5")) {
                    // Reads back what bindOverallScores displayed. "1,234" becomes 1234 after
                    // removing commas, and "-" becomes 0.
                    String marksText = binding.scoreCardLayout.rankScored.getText().toString().replace(",", "");
                    if (marksText.equalsIgnoreCase("-"))
                        marksText = "0";
                    // The text must contain a slash, as "/1,500" does, or index 1 is out of
                    // bounds; "/1,500" gives 1500.
                    String totalMarksText = binding.scoreCardLayout.totalRank.getText().toString().split("/")[1].replace(",", "");
                    if (totalMarksText.equalsIgnoreCase("-"))
                        totalMarksText = "0";
                    int marks = Integer.parseInt(marksText);
                    int totalMarks = Integer.parseInt(totalMarksText);
                    String doubtTitle = this.doubtTitle;
                    // The total marks text reads "/y" and only the part after the slash is sent,
                    // so "/25" gives 25.0.
                    float testAttempted = Float.parseFloat(binding.scoreCardLayout.totalMarks.getText().toString().split("/")[1]);
                    // Converts "h:m:s" to seconds: "01:20:05" gives 3600 + 1200 + 5 = 4805. Fewer
                    // than three parts throws ArrayIndexOutOfBoundsException.
                    long timeSpent = Long.parseLong(binding.scoreCardLayout.timeSpent.getText().toString().split(":")[0]) * 3600 + Long.parseLong(binding.scoreCardLayout.timeSpent.getText().toString().split(":")[1]) * 60 + Long.parseLong(binding.scoreCardLayout.timeSpent.getText().toString().split(":")[2]);
                    // Same conversion after the slash: "/03:00:00" gives 10800.
                    long totalTime = Long.parseLong(binding.scoreCardLayout.totalTime.getText().toString().split("/")[1].split(":")[0]) * 3600 + Long.parseLong(binding.scoreCardLayout.totalTime.getText().toString().split("/")[1].split(":")[1]) * 60 + Long.parseLong(binding.scoreCardLayout.totalTime.getText().toString().split("/")[1].split(":")[2]);
                    activity.shareRankCard(marks, totalMarks, doubtTitle, testAttempted, timeSpent, totalTime);
                } else if (type != null && type.equals("6")) {
                    // Type "6" always sends zero marks and zero total marks; only attempted count
                    // and times come from the card.
                    int marks = 0, totalMarks = 0;
                    String doubtTitle = this.doubtTitle;
                    float testAttempted = Float.parseFloat(binding.scoreCardLayout.totalMarks.getText().toString().split("/")[1]);
                    long timeSpent = Long.parseLong(binding.scoreCardLayout.timeSpent.getText().toString().split(":")[0]) * 3600 + Long.parseLong(binding.scoreCardLayout.timeSpent.getText().toString().split(":")[1]) * 60 + Long.parseLong(binding.scoreCardLayout.timeSpent.getText().toString().split(":")[2]);
                    long totalTime = Long.parseLong(binding.scoreCardLayout.totalTime.getText().toString().split("/")[1].split(":")[0]) * 3600 + Long.parseLong(binding.scoreCardLayout.totalTime.getText().toString().split("/")[1].split(":")[1]) * 60 + Long.parseLong(binding.scoreCardLayout.totalTime.getText().toString().split("/")[1].split(":")[2]);
                    activity.shareRankCard(marks, totalMarks, doubtTitle, testAttempted, timeSpent, totalTime);
                } else
                    activity.shareResult();
            }
        }
    }

    /**
     * Called by TestFeedbackDialog after submission. The null check covers a dialog that outlives
     * this fragment's view.
     */
    @Override
    public void onFeedbackSubmitted() {
        if (binding != null)
            binding.analysisFeedbackLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * Needs a connection; offline it only shows a toast. It writes the quiz row's zip timestamp
     * into the database, so the next resetTest comparison is no longer "newer" and the update
     * label is not offered again.
     */
    public final void downloadQuizAndOpen() {
        if (Utils.isInternetAvailable(getBaseActivity())) {
            ContentDownloadManager.getInstance().redownloadContent(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quizData.getMappingId(), quizData.getContentLink(), quizData.getTitle());
            ContentDatabase.getInstance().updateZipUpdatedAt(quizData.getMappingId(), quizData.getLocalZipUpdatedAt(), quizData.getPackageId());
            StorefrontHelper.sendReattemptState(quizData);
            startQuizActivity();
        } else {
            ToastHelper.showToast(getBaseActivity(), Utils.getStringRes(R.string.internet_is_not_connected), ToastType.ERROR);
        }
    }

    /**
     * Bus events may arrive off the main thread, so the view change is posted to the main thread.
     * Only a Boolean true for the feedback-submit event hides the feedback card; other events and
     * values are ignored.
     */
    @Override
    public void onEvent(String event, Object arg) {
        switch (event) {
            case "test_feedback_submit_click":
                if (arg instanceof Boolean && arg.equals(true)) {
                    Utils.postOnMain(new Runnable() {
                        @Override
                        public void run() {
                            // The view may be destroyed between posting and running, hence the
                            // second binding check.
                            if (binding != null)
                                binding.analysisFeedbackLayout.getRoot().setVisibility(View.GONE);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Persists the coin info as the quiz's rank data. Positive coins broadcast "coins_updated"
     * with (packageId, (mappingId, coins)), update the coin row, and may show the popup. Null or
     * non-positive coins hide the coin row and its divider.
     */
    public final void updateCoins(QuizCoins coins) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ContentDatabase.getInstance().updateQuizRank(quizData.getMappingId(), quizData.getPackageId(), coins);
                emitter.onComplete();
            }
        })
                .observeOn(Schedulers.io())
                .subscribe();

        if (coins != null && coins.getCoins() > 0) {
            Pair<String, Pair<String, QuizCoins>> mDeletedQuiz = new Pair<>(quizData.getPackageId(), new Pair<String, QuizCoins>(quizData.getMappingId(), coins));
            MainApp.getInstance().getAppHelper().post("coins_updated", mDeletedQuiz);

            QuizCoins prevCoin = quizData.getEarnedCoinInfo();
            // The popup is shown only when earlier coin info exists with no coins and this screen
            // follows a fresh submission.
            if (prevCoin != null && prevCoin.getCoins() <= 0 && submitted)
                showCongratulationPopup(coins);

            String totalCoinEarned;
            // Whole values drop the decimal: 5.0 shows "5", while 2.5 stays "2.5".
            float fraction = coins.getCoins() % 1;
            if (fraction == 0)
                totalCoinEarned = String.valueOf((int) coins.getCoins());
            else
                totalCoinEarned = String.valueOf(coins.getCoins());
            binding.scoreCardLayout.layEarnCoin.setVisibility(View.VISIBLE);
            binding.scoreCardLayout.layEarnCoin.findViewById(R.id.coin_earned_view).setVisibility(View.VISIBLE);
            ((TextView) binding.scoreCardLayout.layEarnCoin.findViewById(R.id.tv_earn_coin)).setText(totalCoinEarned);
            findViewById(R.id.coin_div).setVisibility(View.VISIBLE);
        } else {
            binding.scoreCardLayout.layEarnCoin.setVisibility(View.GONE);
            findViewById(R.id.coin_div).setVisibility(View.GONE);
        }
    }

    /**
     * Posts the popup event when either regular or first-quiz coins are positive and the host is
     * DetailTestAnalysisActivity.
     */
    public void showCongratulationPopup(QuizCoins coins) {
        if (getBaseActivity() instanceof DetailTestAnalysisActivity)
            if (coins != null && (coins.getCoins() > 0 || coins.getFirstQuizCoin() > 0))
                MainApp.getInstance().getAppHelper().post("show_congratulation_popup", coins);
    }

    /**
     * Unregisters with the same name array used in bindView. Clearing binding lets the null checks
     * in refresh, onFeedbackSubmitted and onEvent skip work after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainApp.getInstance().getAppHelper().unregister(this,eventNames);
        binding = null;
    }

    /**
     * The update-only path just forwards to the presenter, if one exists. Otherwise a null result
     * hides both loading indicators. A present result binds, in order, the profile picture, coins,
     * rank, top rankers and the percentile graph.
     */
    public final void applyResult(ViewResultData viewResultData, boolean onlyUpdate) {
        if (onlyUpdate) {
            if (presenter != null)
                presenter.bindResult(viewResultData);
        } else {
            if (viewResultData == null) {
                bindOverallScores(null);
                return;
            }
            bindProgressBar();
            updateCoins(viewResultData.getEarnedCoinInfo());
            bindOverallScores(viewResultData);
            bindTopRankers(viewResultData);
            bindPercentileGraph(viewResultData);
        }
    }

    /**
     * Existing feedback means it was already given, so the card is hidden. Otherwise the view
     * model's feedback status decides. When no feedback is shown yet, the rating bar opens the
     * feedback screen with the rating truncated to an int (3.5 gives 3). The bar is then reset to
     * 0 so the same rating can be tapped again.
     */
    public final void applyFeedback(FeedbackData feedbackData) {
        if (feedbackData != null) {
            binding.analysisFeedbackLayout.getRoot().setVisibility(View.GONE);
            if (getBaseActivity() instanceof DetailTestAnalysisActivity)
                ((DetailTestAnalysisActivity) getBaseActivity()).setFeedbackShown(true);
        } else {
            analysisViewModel.getFeedbackStatus().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean isShown) {
                    if (getBaseActivity() instanceof DetailTestAnalysisActivity)
                        ((DetailTestAnalysisActivity) getBaseActivity()).setFeedbackShown(isShown);
                    if (isShown)
                        binding.analysisFeedbackLayout.getRoot().setVisibility(View.GONE);
                    else {
                        binding.analysisFeedbackLayout.getRoot().setVisibility(View.VISIBLE);
                        binding.analysisFeedbackLayout.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                            @Override
                            public void onRatingChanged(RatingBar ratingbar, float rating, boolean fromUser) {
                                if (fromUser) {
                                    if (getBaseActivity() instanceof DetailTestAnalysisActivity)
                                        ((DetailTestAnalysisActivity) getBaseActivity()).showFeedback((int) rating);
                                    ratingbar.setRating(0);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    public final void bindPercentileGraph(ViewResultData viewResultData) {
        if (viewResultData == null)
            return;

        // The graph and the percentage labels are found through findViewById, not through the
        // binding.
        final ConcentricGraphBar progressBar = (ConcentricGraphBar) findViewById(R.id.multiLevelProgressBar);
        findViewById(R.id.lay_percentile).setVisibility(View.VISIBLE);

        // Each value is drawn out of 100, so an accuracy of 60 fills 60 of 100 on its ring.
        final float percentile = viewResultData.getOverall().getPercentile();
        final float totalAccuracy = viewResultData.getOverall().getAccuracy();
        final float totalAttemptPer = viewResultData.getOverall().getAttempted();

        // Loads the profile picture into the graph view itself.
        ImageUrlUtils.loadImage(MainApp.getInstance().getProfilePicUrl(), progressBar, 1);

        int volumeProgressColor = Utils.getColor(getBaseActivity(), R.color.green);
        int brightnessProgressColor = Utils.getColor(getBaseActivity(), R.color.quiz_resume);
        int themeOrangeColor = Utils.getColor(getBaseActivity(), R.color.blue_color);
        int volumeAvailableColor = Utils.getColor(getBaseActivity(), R.color.lg3);
        int brightnessAvailableColor = Utils.getColor(getBaseActivity(), R.color.lg3);
        int themeOrangeAvailableColor = Utils.getColor(getBaseActivity(), R.color.lg3);
        int progressWidth = (int) Utils.getDimension(R.dimen.test_analysis_overview_percentile_progress_width);
        int progressMarginInner = (int) Utils.getDimension(R.dimen.test_analysis_overview_percentile_progress_margin_inner);

        // Clearing the levels first keeps repeated binds from stacking extra rings. The levels are
        // added as percentile, accuracy and attempted.
        progressBar.clearLevels();
        progressBar.addLevel(new ConcentricGraphBar.Level(brightnessProgressColor,
                brightnessAvailableColor, progressWidth, percentile, 100).setInnerMargin(progressMarginInner));

        progressBar.addLevel(new ConcentricGraphBar.Level(volumeProgressColor,
                volumeAvailableColor, progressWidth, totalAccuracy, 100).setInnerMargin(progressMarginInner));

        progressBar.addLevel(new ConcentricGraphBar.Level(themeOrangeColor,
                themeOrangeAvailableColor, progressWidth, totalAttemptPer, 100).setInnerMargin(progressMarginInner));

        // Forces a redraw after the levels change.
        progressBar.invalidate();

        // Each label shows the same value as its ring, formatted by numberFormat into the
        // percentage string resource.
        CPTextView brightnessProgress = (CPTextView) findViewById(R.id.progressTextPercentile);
        brightnessProgress.setText(Utils.getStringWithArgs(R.string.arg_percentage, numberFormat.formatFloat(percentile)));

        CPTextView progressText = (CPTextView) findViewById(R.id.progressTextAccuracy);
        progressText.setText(Utils.getStringWithArgs(R.string.arg_percentage, numberFormat.formatFloat(totalAccuracy)));

        CPTextView volumeProgress = (CPTextView) findViewById(R.id.progressTextAttempted);
        volumeProgress.setText(Utils.getStringWithArgs(R.string.arg_percentage, numberFormat.formatFloat(totalAttemptPer)));
    }

    /**
     * A null result hides both loading indicators. Otherwise the rank and candidate total are
     * persisted and shown, for example "12" and "/340". shareResult later parses these exact texts
     * back. The indicators switch only when the rank is above 0; rank 0 leaves them as they were.
     */
    public final void bindOverallScores(ViewResultData viewResultData) {
        if (viewResultData == null) {
            findViewById(R.id.progressBar).setVisibility(View.GONE);
            findViewById(R.id.rank_progress_bar).setVisibility(View.GONE);
        } else {
            final Overall overall = viewResultData.getOverall();
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) {
                    // Persists the rank and candidate total for the quiz identified by the
                    // fragment's mapping and package ids.
                    ContentDatabase.getInstance().updateRankTotal(mappingId, packageId, overall.getOverallRank(), overall.getTotalCandidates());
                    emitter.onComplete();
                }
            })
                    .observeOn(Schedulers.io())
                    .subscribe();
            binding.scoreCardLayout.rankLayout.setVisibility(View.VISIBLE);
            binding.scoreCardLayout.rankScored.setText(numberFormat.formatInt(overall.getOverallRank()));
            binding.scoreCardLayout.totalRank.setText("/" + numberFormat.formatInt(overall.getTotalCandidates()));

            if (viewResultData.getOverall().getOverallRank() > 0) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                findViewById(R.id.rank_progress_bar).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike onTopperResult, a non-null but empty array still shows the block with no rows; only a
     * null array hides it.
     */
    public final void bindTopRankers(ViewResultData viewResultData) {
        Topper[] topRankers = viewResultData.getToppersList();
        if (topRankers != null) {
            binding.topRankersLayout.getRoot().setVisibility(View.VISIBLE);
            binding.topRankersLayout.rankerListContainer.removeAllViews();
            for (int i = 0; i < topRankers.length; i++) {
                Topper topper = topRankers[i];
                @SuppressLint("InflateParams")
                View row = getLayoutInflater().inflate(R.layout.test_analysis_top_rankers_item, null);
                String name = topper.getName();
                if (Utils.isEmpty(name))
                    name = Utils.getNameFromEmail(topper.getEmail());
                ((TextView) row.findViewById(R.id.name)).setText(Utils.capitalize(name));

                ((TextView) row.findViewById(R.id.number)).setText(String.valueOf(i + 1));

                // The denominator is total marks minus the subjective-question marks: 100 total
                // with 20 subjective marks shows each topper out of 80.
                String marksScored = getString(R.string.result_obtained_pattern,
                        numberFormat.formatFloat(topper.getTotalMarksObtained()),
                        numberFormat.formatFloat(viewResultData.getOverall().getTotalMarks() - viewResultData.getOverall().getDtbQuestotalMarks()));
                ((TextView) row.findViewById(R.id.marksScored)).setText(marksScored);

                ((TextView) row.findViewById(R.id.profilePicture)).setText(Utils.getInitials(name));
                binding.topRankersLayout.rankerListContainer.addView(row);
            }
        } else
            binding.topRankersLayout.getRoot().setVisibility(View.GONE);
    }

    // The child quiz is stored under the parent ids with a "1" suffix
    public final void startChildQuiz() {
        // Inserts the child row only when none exists, so repeated taps do not duplicate it.
        // Example: mappingId "57" and packageId "12" give child ids "571" and "121".
        if (ContentDatabase.getInstance()
                .queryPTestState(mappingId + "1", packageId + "1")
                .getCount() == 0) {
            ContentDatabase.getInstance().insertFreeQuizRow("t_p_child_paid",
                    packageId + "1", doubtTitle, contentLink, mappingId + "1", "NOT_STARTED", "0");
        }

        // Uses the same extra keys as startQuizActivity but a fixed name "test", category "7" and
        // type "6". The caller finishes the host after this returns.
        Intent i = new Intent(getBaseActivity(), StorefrontQuizActivity.class);
        i.putExtra("INTENT_PACKAGE_NAME", "test");
        i.putExtra("INTENT_PARENT_PACKAGE_CAT", "7");
        i.putExtra("INTENT_QUIZ_CHILD_ID", mappingId + "1");
        i.putExtra("INTENT_QUIZ_MAPPING_ID", mappingId + "1");
        i.putExtra("INTENT_PACKAGE_ID", packageId + "1");
        i.putExtra("type", "6");
        startActivity(i);
    }

    /**
     * Implemented inline in bindQuizData; the presenter reports formatted score and rank strings
     * through it.
     */
    public interface MarksListener {
        void onScoreChanged(String score);

        void onRankChanged(String rank);
    }
    /**
     * The edit button of the all-subjective layout reuses the normal reattempt flow.
     */
    private void onRetakeClick(View view) {
        resetTest();
    }

    /**
     * Unchecked cast: the host must be DetailTestAnalysisActivity, or this throws
     * ClassCastException.
     */
    private void onViewRankClick(View view) {
        ((DetailTestAnalysisActivity)getActivity()).onViewSolutionClick();
    }

    /**
     * Closes the whole result screen, not just this fragment.
     */
    private void onFinishClick(View view) {
        getActivity().finish();
    }
}
