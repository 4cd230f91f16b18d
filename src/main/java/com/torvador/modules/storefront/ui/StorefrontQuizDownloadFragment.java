/*
 * Shows the download and attempt state of one storefront quiz and acts on it when the quiz data
 * loads or the start button is tapped. bindView reads the quiz identifiers from the arguments and
 * checks the local ContentDatabase. If the quiz is missing and no list type was passed, it fetches
 * the package's quiz list, stores it, and publishes "package_quiz_list_inserted"; the fragment
 * hears that event and reloads through QuizDataLoadTask. A loaded quiz goes straight into
 * onQuizClicked, which branches on download status to queue a download, resume, open results or
 * show the info dialog. Download events from the app-wide pub/sub bus rebind the status views.
 * When the fragment is waiting on a download, launchOnDownload makes bindDownloadedState continue
 * into onQuizClicked.
 */
package com.torvador.modules.storefront.ui;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.api.TestSeriesV4Urls;

import app.binding.QuizProgressBinding;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.ResponseStorefrontQuizList;
import com.torvador.modules.storefront.model.StorefrontPackageQuizInfo;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.utils.AsyncTask;
import com.torvador.utils.BackgroundHandler;
import com.torvador.utils.EventBus;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;
import com.torvador.widget.CPTextView;

import app.base.BaseFragment;
import app.base.ItemViewHolder;

import app.logging.CrashLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import download.ContentDownloadManager;
import download.DownloadProgressStatus;

import observers.ResponseObserver;

import schedulers.IoScheduler;

/**
 * Fragment that listens on the app-wide event bus; it subscribes in bindView and unsubscribes in
 * onDestroy using the same pubSubEvents array.
 */
public class StorefrontQuizDownloadFragment extends BaseFragment implements EventBus.EventListener {

    /**
     * Package, mapping and child ids below come from the fragment arguments and together are the
     * key used for every ContentDatabase.getQuizData lookup.
     */
    public String packageId;
    /**
     * Result URL from the "GETURL" argument; the TEST_RESUME branch uses it only when listType is
     * "5".
     */
    public String fetchUrl;

    public String parentPackageId;
    public String parentPackageCategory;
    public String quizMappingId;
    public String quizChildId;
    public String packageName;
    public QuizViewHolder holder;
    /**
     * Read from "INTENT_ZIPUPDATED_AT" with a default of 0 and written to the database when a
     * download-complete event arrives.
     */
    public long zipUpdatedAt;
    public QuizProgressBinding binding;

    /**
     * Latest loaded quiz, set by QuizDataLoadTask and the user-choice handler; onEvent's final
     * rebind passes it to bindQuizItem, which does nothing while it is null.
     */
    public StorefrontQuizData quizData;
    public boolean isCalculator;
    public String listType;
    /**
     * Set when a download is queued or already running from this screen, so the next bind in the
     * DOWNLOAD_SUCCESS state calls onQuizClicked once and clears it.
     */
    private boolean launchOnDownload;

    /**
     * Event names must match the strings passed to publish elsewhere, including the spelling of
     * "storefront_package_quiz_deleated"; onEvent switches on these exact strings.
     */
    public final String[] pubSubEvents = new String[] {
            "package_quiz_list_inserted",
            "storefront_package_quiz_deleated", "storefront_quiz_download_complete",
            "storefront_quiz_download_failed", "storefront_quiz_download_progress",
            "package_quiz_status_changed", "quiz_user_choice_updated"
    };

    /**
     * Loads the quiz off the main thread and, if the fragment is still attached, feeds it straight
     * into onQuizClicked, so a successful load also starts the click flow.
     */
    public class QuizDataLoadTask extends AsyncTask<String, Void, StorefrontQuizData> {
        @Override
        public StorefrontQuizData doInBackground(String... params) {
            // Callers must pass the ids in the order child id, mapping id, package id, matching
            // how they are read here.
            final String quizChildId = params[0];
            final String quizMappingId = params[1];
            final String packageId = params[2];
            return ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, packageId);
        }

        @Override
        public void onPostExecute(StorefrontQuizData Quiz) {
            // The fragment may have been detached while the query ran, and binding is nulled in
            // onDestroyView, so UI work is skipped unless it is still valid and added.
            if (isInvalid() == false && isAdded()) {
                quizData = Quiz;
                binding.progressBar.setVisibility(View.GONE);
                if (Quiz == null) {
                    binding.message.setText(R.string.something_went_wrong);
                } else {
                    // No user tap is needed here; loading the quiz triggers the same handling as
                    // pressing the start button.
                    onQuizClicked();
                }

            }

        }
    }

    /**
     * Holds ui bindings of a quiz row item
     */
    public static class QuizViewHolder extends ItemViewHolder {

        public CPTextView titleView;
        public View cardView;
        public TextView totalQuestionsView;
        public ImageView statusIconView;
        public TextView downloadStatusView;
        public DonutProgress progressView;
        public TextView levelView;

        /**
         * Constructor initializes with ItemView
         *
         * @param subjectGridItem   ItemView instance
         * @param onClickListener   {@link View.OnClickListener} click listener for item
         * @param onLongClickListener {@link View.OnLongClickListener} long press listener for item
         */
        public QuizViewHolder(@NonNull View subjectGridItem,
                        @Nullable View.OnClickListener onClickListener,
                        @Nullable final View.OnLongClickListener onLongClickListener) {
            // Here the holder wraps the fragment's root view, so the ids looked up below are found
            // inside the fragment layout and not inside a list row.
            super(subjectGridItem);
            // Read item view field references
            bindViews(subjectGridItem);
            // Subscribe to click listeners
            subjectGridItem.setClickable(true);
            // The holder is stored as the view's tag so a shared click listener can get it back
            // from the clicked view.
            subjectGridItem.setTag(this);
            subjectGridItem.setOnClickListener(onClickListener);
            // A null click listener is passed straight through and clears any click listener, but
            // the long-click listener is only set when one is given.
            if (onLongClickListener != null) {
                subjectGridItem.setOnLongClickListener(onLongClickListener);
            }
        }

        /**
         * Any of these lookups may return null if the layout lacks the id; the bind methods check
         * levelView, statusIconView and downloadStatusView for null before use.
         */
        public final void bindViews(@NonNull View subjectGridItem) {
            titleView = subjectGridItem.findViewById(R.id.bl_title);
            totalQuestionsView = subjectGridItem.findViewById(R.id.total_questions);
            downloadStatusView = subjectGridItem.findViewById(R.id.downloaded_status);
            progressView = subjectGridItem.findViewById(R.id.donutProgressBar);
            statusIconView = subjectGridItem.findViewById(R.id.downloaded_status_icon);
            levelView = subjectGridItem.findViewById(R.id.level);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_store_quiz_download;
    }

    @Override
    public void bindView(@NonNull View viewRoot, @Nullable Bundle savedInstanceState) {
        // The binding must exist before the holder is built and before any async callback below
        // can run, because showProgress and the load task use it.
        binding = QuizProgressBinding.bind(viewRoot);
        holder = new QuizViewHolder(getRootView(), null, null);
        // Subscribing here means events can arrive before the arguments below are read; onEvent
        // guards only on activity and validity.
        MainApp.getInstance().getAppHelper().subscribe(this, pubSubEvents);
        // Arguments are read and the first load is started only on fresh creation, not when state
        // is being restored.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                packageId = bundle.getString("INTENT_PACKAGE_ID");
                parentPackageId = bundle.getString("INTENT_PARENT_PACKAGE_ID");
                parentPackageCategory = bundle.getString("INTENT_PARENT_PACKAGE_CAT");
                quizMappingId = bundle.getString("INTENT_QUIZ_MAPPING_ID");
                quizChildId = bundle.getString("INTENT_QUIZ_CHILD_ID");
                packageName = bundle.getString("INTENT_PACKAGE_NAME");
                // Missing timestamp defaults to 0, and the calculator flag defaults to false.
                zipUpdatedAt = bundle.getLong("INTENT_ZIPUPDATED_AT", 0L);
                isCalculator = bundle.getBoolean("INTENT_IS_CALCULATOR", false);
                listType = bundle.getString("type");
                fetchUrl = bundle.getString("GETURL");
            }
            // A quick synchronous lookup decides between fetching from the server and loading
            // locally; the load task then queries the same row again in the background.
            StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, packageId);
            if (quizData == null) {
                // When a list type is passed and the quiz is not stored, nothing is fetched and
                // the screen waits for an event.
                if (listType == null) {
                    fetchPackageQuizList();
                }
            } else {
                // Array order must be child id, mapping id, package id to match doInBackground.
                new QuizDataLoadTask().execute(new String[] {quizChildId, quizMappingId, packageId});
            }
        }
        // The start or retry button reruns the same logic as an automatic load.
        binding.submit.setOnClickListener(this::onStartClicked);
    }

    @Override
    public void onEvent(@NonNull String eventName, @Nullable final Object extra) {
        // Events are dropped if there is no hosting activity or the fragment is invalid, so no
        // handler below touches a dead UI.
        if (getBaseActivity() == null || isInvalid()) {
            return;
        }
        switch (eventName) {
            // Progress and failure events do no work of their own; breaking out of the switch
            // reaches the rebind at the end of the method.
            case "storefront_quiz_download_progress":
            case "storefront_quiz_download_failed": {
                break;
            }
            // On completion the stored zip timestamp is set to the value passed in the arguments,
            // then the switch falls out to the rebind, which reaches bindDownloadedState.
            case "storefront_quiz_download_complete": {
                ContentDatabase db = ContentDatabase.getInstance();
                db.updateZipTimestamp(quizMappingId, zipUpdatedAt, packageId);
                break;
            }
            // Expected payload is Pair(packageId, Pair(quizMappingId, status)); other payload
            // types are ignored. The attachment check is repeated inside the runnable because the
            // fragment can detach before it runs.
            case "package_quiz_status_changed": {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                if (!(extra instanceof Pair<?, ?>)) {
                    return;
                }

                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        // Casts assume the nested shape described above; a different shape inside
                        // a Pair would throw ClassCastException.
                        Pair<?, ?> rawData = (Pair<?, ?>) extra;
                        String quizMappingId = (String) ((Pair<?, ?>) rawData.second).first;
                        String packageId = (String) rawData.first;
                        String quizStatus = (String) ((Pair<?, ?>) rawData.second).second;
                    }
                });
                return;
            }
            // List changes publish from the network thread, so the reload is posted to the UI
            // thread before the AsyncTask is started.
            case "storefront_package_quiz_deleated":
            case "package_quiz_list_inserted": {
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.getInstance().isStrictMode()) {
                            Logger2.debugLog("sf_ql", "received pubsub PACKAGE_QUIZ_LIST_INSERTED");
                        }
                        // Reloading from the database then reaches onQuizClicked through
                        // onPostExecute, so a finished fetch, or a failed one, continues the flow.
                        new QuizDataLoadTask().execute(new String[] {quizChildId, quizMappingId, packageId});
                    }
                });
                return;
            }
            // Payload is Pair(UserChoiceData, Pair(success, isDb)); the onQuizClicked resume path
            // publishes a new UserChoiceData with (TRUE, FALSE).
            case "quiz_user_choice_updated": {
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() == null || !isAdded()) {
                            return;
                        }
                        // The type check happens on the UI thread before hideProgress, so a wrong
                        // payload leaves the progress bar as it was.
                        if (!(extra instanceof Pair<?, ?>)) {
                            return;
                        }

                        hideProgress();
                        Pair<?, ?> pair = (Pair<?, ?>) extra;
                        // Unboxing a null Boolean here would throw, so publishers must fill both
                        // flags.
                        boolean userDataSuccess = (Boolean) ((Pair<?, ?>) pair.second).first;
                        boolean isDb = (Boolean) ((Pair<?, ?>) pair.second).second;

                        // Only results from outside the database are handled; with isDb true the
                        // handler only hides progress.
                        if (!isDb) {
                            if (userDataSuccess) {
                                UserChoiceData data = (UserChoiceData) pair.first;
                                // Successful reply with no data resets the stored quiz status to
                                // NOT_STARTED; for example, the resume path always passes a
                                // non-null object and goes to the else branch.
                                if (data == null) {
                                    ToastUtils.showToastMessage(getBaseActivity(),
                                            "NO DATA PRESENT ON SERVER, CONVERTING INTO NOT_STARTED MODE", ToastType.ERROR);
                                    ContentDatabase.getInstance().updatePackageQuizStatus(quizMappingId, packageId, "NOT_STARTED");
                                } else {
                                    // Quiz is reread from the database so the host activity gets
                                    // the current row and not the one loaded earlier.
                                    quizData = loadQuizData();
                                    dispatchQuizSelected(quizData);
                                }
                            } else {
                                ToastUtils.showToastMessage(getBaseActivity(), getString(R.string.internet_is_not_connected), ToastType.ERROR);
                            }
                        }
                    }
                });
                return;
            }
            default:
                return;
        }
        // Only the break cases (progress, failed, complete) reach this point; every other case
        // returns from inside the switch.
        if (getActivity() == null || isInvalid()) {
            return;
        }
        // Rebinding runs on the UI thread because download events may be published from background
        // threads.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    bindQuizItem(holder, quizData);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same array as in bindView, so every event subscribed to is removed.
        MainApp.getInstance().getAppHelper().unsubscribe(this, pubSubEvents);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null; // Avoid leaks
    }

    /**
     * Fetches the whole quiz list for packageId in one request, stores it in the database, and
     * announces the change through "package_quiz_list_inserted".
     */
    public final void fetchPackageQuizList() {
        showProgress();
        // Endpoint is the test-series base URL with the package id appended as a path segment,
        // e.g. base + "/" + "42".
        String url = TestSeriesV4Urls.url + "/" + packageId;
        HashMap<String, String> options = new HashMap<>();
        // Page 0 with size 5000 requests every quiz of the package in a single page.
        options.put("pageNumber", "0");
        options.put("pageSize", "5000");
        ResponseObserver<ResponseStorefrontQuizList> observer = new ResponseObserver<ResponseStorefrontQuizList>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onResponse(ResponseStorefrontQuizList quizlist) {

                // Runs on the IO scheduler because of observeOn below, so only database and
                // pub/sub work happens here, never direct view updates.
                final StorefrontPackageQuizInfo quizInfo = quizlist.storefrontPackageQuizInfo;
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("sf_ql", "inside fetchPackageQuizListCPGsonRequest, server response -> "
                            + quizInfo);
                }
                // With no quiz info the observer is disposed without publishing, so no reload
                // event is sent and the progress bar stays visible.
                if (quizInfo == null) {
                    dispose();
                    return;
                }
                com.torvador.modules.storefront.model.Package _package = quizInfo.mPackage;
                // Server list is first adjusted by StorefrontHelper, then stale rows are deleted
                // before the new rows are written, so the table ends up matching this list.
                List<StorefrontQuizData> quizzes = StorefrontHelper.getFinalListAfterModification(packageId, quizInfo);
                StorefrontHelper.deleteStaleQuizzes(packageId, quizzes);
                ArrayList<ContentValues> quizValues = StorefrontHelper.toContentValuesList(quizzes);
                if (AppConfig.getInstance().isStrictMode()) {
                    Logger2.debugLog("sf_ql", "inside fetchPackageQuizListCPGsonRequest, contentValuesList -> "
                            + quizValues);
                }
                String[] quizMappingIds = StorefrontHelper.getMappingIds(quizzes);
                ContentDatabase contentDB = ContentDatabase.getInstance();

                // Rows are matched on c_id and p_id, with the mapping ids and packageId supplying
                // the bound values.
                contentDB.populateChildTable(quizValues, "c_id =? AND p_id =? ",
                        quizMappingIds, packageId);

                ContentValues packageValues = _package.getContentValues();

                // Package row is inserted or updated by its _id.
                contentDB.updateOrInsertTable("t_package", packageValues,
                        "_id=?", new String[] {
                                _package.getId()
                        });
                // Publishing wakes this fragment's own listener, which reloads the quiz on the UI
                // thread.
                MainApp.getInstance().getAppHelper().publish("package_quiz_list_inserted", null);

                dispose();
            }

            @Override
            public void onError(Throwable e) {
                // Errors publish the same event so the screen still reloads from whatever the
                // database already holds.
                MainApp.getInstance().getAppHelper().publish("package_quiz_list_inserted", null);
                dispose();
            }
        };
        // Both the request and its callbacks run on IO threads.
        MainApp.getInstance().getNetworkModule().getApiService().getStoreFetchQuizList(url, options)
                .subscribeOn(IoScheduler.io())
                .observeOn(IoScheduler.io())
                .subscribe(observer);
    }

    /*
     * This function is responsible for binding quiz row in the list, it handles
     * the possible quiz states:
     * 1) Coming soon
     * 2) Download not started
     * 3) Downloading
     * 4) Failed
     * 5) Downloaded
     */
    @SuppressWarnings("ConstantConditions")
    public final void bindQuizItem(@NonNull final QuizViewHolder holder, @Nullable final StorefrontQuizData quiz) {
        // Null quiz, as when onEvent rebinds before any load finished, leaves the views unchanged.
        if (quiz == null) {
            return;
        }
        boolean isFinished = false;
        Utils.TestStatus quizStatus = StorefrontHelper.getTestStatus(quiz);
        // Download state and test status are read separately; the test status decides coming-soon
        // and finished, the download state picks the branch.
        DownloadStatus status = ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getMappingId());
        boolean isComingSoon = Utils.TestStatus.COMING_SOON.equals(quizStatus);
        bindRating(holder, quiz.getLevel(), isComingSoon);
        // Coming soon takes priority over any download status, and -1 as the icon hides the status
        // icon.
        if (isComingSoon) {
            setTitleText(holder.downloadStatusView, R.string.coming_soon);
            setIndicator(holder, -1, R.color.textColorGrayLight, R.drawable.quiz_bar_indicator_comming_soon);
        } else {
            // DOWNLOAD_SUCCESS goes through bindDownloadedState, which may start onQuizClicked
            // again when launchOnDownload is set.
            switch (status) {
                case DOWNLOAD_NOT_STARTED:
                    bindNotStartedState(quizStatus, holder);
                    // Only the not-started and downloaded branches can mark the quiz finished;
                    // failed and downloading always show it as unfinished.
                    isFinished = Utils.TestStatus.TEST_FINISHED.equals(quizStatus);
                    break;
                case DOWNLOAD_FAILED:
                    showFailedState(holder);
                    break;
                case DOWNLOAD_SUCCESS:
                    bindDownloadedState(quizStatus, holder);
                    isFinished = Utils.TestStatus.TEST_FINISHED.equals(quizStatus);
                    break;
                case DOWNLOAD_DOWNLOADING:
                    showDownloadingState(holder, quiz);
                    break;
            }
        }
        // Finished quizzes get the read-card background, all others the shadow card, but only when
        // a card view is present.
        if (holder.cardView != null) {
            if (isFinished) {
                holder.cardView.setBackgroundResource(R.drawable.bg_card_quiz_read);
            } else {
                holder.cardView.setBackgroundResource(R.drawable.bg_card_shadow);
            }
        }
        holder.titleView.setSelected(isFinished);
    }

    /**
     * Shows the level label unless the level is empty or the quiz is coming soon, and moves the
     * title down when the label is hidden.
     */
    public final void bindRating(@NonNull final QuizViewHolder holder, final String ratingStr, final boolean isComingSoon) {
        TextView textView = holder.levelView;
        if (textView == null) {
            return;
        }

        // For example, level "HARD" on an available quiz is shown in dark blue, while any level on
        // a coming-soon quiz hides the label.
        boolean isRated = TextUtils.isEmpty(ratingStr) == false && isComingSoon == false;

        if (isRated) {
            holder.titleView.setPadding(0, 0, 0, 0);
            int textColor = R.color.darkBlue;
            String ratingText = ratingStr;
            // Raw value "UNRATED" is replaced by the localized "new" string in the accent color.
            if ("UNRATED".equals(ratingText)) {
                ratingText = getString(R.string.new_string);
                textColor = R.color.colorAccent;
            }
            textView.setTextColor(Utils.getColor(getActivity(), textColor));
            textView.setText(ratingText);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            // With the label hidden the title gets 12dp of top padding; with a label it gets none.
            holder.titleView.setPadding(0, (int) Utils.dpToPx(12.0F), 0, 0);
        }
    }

    /**
     * Central action for the quiz: it is called after every successful load, on the start button,
     * and from bindDownloadedState after a waited-on download.
     */
    public void onQuizClicked() {
        showProgress();
        final StorefrontQuizData quiz = quizData;
        // Reads quizData, so it must be loaded first; the callers set it before calling.
        Utils.TestStatus quizStatus = StorefrontHelper.getTestStatus(quiz);
        if (Utils.TestStatus.COMING_SOON.equals(quizStatus)) {
            ToastUtils.showToast(getBaseActivity(), R.string.comming_soon_msg, ToastType.INFO);
            // Coming-soon quizzes only get a toast, and this return leaves the progress bar shown
            // above visible.
            return;
        }
        ContentDownloadManager downloadManager = ContentDownloadManager.getInstance();

        // Download state picks the action: not started or failed queues a download, success
        // launches by test status, downloading just waits.
        final DownloadStatus status = downloadManager.getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getMappingId());
        switch (status) {
            case DOWNLOAD_NOT_STARTED:
            case DOWNLOAD_FAILED: {
                // checkInternetAndToast returns true when there is a problem, which it has already
                // reported, so nothing is queued then.
                boolean hasError = Utils.checkInternetAndToast(getBaseActivity(), getRootView());
                if (hasError == false) {
                    // Without a content link nothing can be downloaded, so the user sees an error
                    // and the quiz ids and title are logged.
                    if (TextUtils.isEmpty(quiz.getContentLink())) {
                        ToastUtils.showToast(getBaseActivity(), R.string.store_quiz_not_present_error_msg,
                                ToastType.ERROR);
                        CrashLogger.getInstance().logErrorDetails("Store : content Link not present",
                                "Mapping Id :" + quiz.getMappingId() + ", Child Id : " + quiz.getRecordId() +
                                        ", Title : " + quiz.getTitle(),
                                null);
                    } else {
                        // The button is hidden and launchOnDownload set before queueing, so the
                        // completion event leads back here through bindDownloadedState.
                        binding.submit.setVisibility(View.GONE);
                        launchOnDownload = true;
                        ContentDownloadManager.getInstance().queueHighPriorityDownload(
                                ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getContentLink(), quiz.getMappingId(),
                                quiz.getTitle(), quiz.isCalculator());
                    }
                }
                break;
            }
            case DOWNLOAD_SUCCESS: {
                // Download is marked complete but the helper reports data missing, so the user is
                // told to reset data and nothing is launched.
                if (StorefrontHelper.isDataMissing(quiz.getMappingId())) {
                    ToastUtils.showToast(getBaseActivity(), R.string.something_went_wrong_please_reset_data, ToastType.ERROR);
                    return;
                }
                binding.submit.setVisibility(View.GONE);
                switch (quizStatus) {
                    case TEST_RESUME: {
                        showProgress();
                        // Database check runs on the background handler; every path from it goes
                        // through StorefrontHelper or the event bus and touches no views directly.
                        BackgroundHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                boolean quizAttempted = ContentDatabase.getInstance().
                                        hasRecord(quiz.getMappingId(), quiz.getPackageId());
                                // List type "5" with a result URL fetches results and skips
                                // starting the quiz.
                                if (fetchUrl != null && listType.equals("5")) {
                                    if (fetchUrl.contains("&")) {
                                        // Everything from "&src" on is dropped, e.g.
                                        // "u?id=7&src=app" becomes "u?id=7"; a URL with "&" but no
                                        // "&src" is kept whole.
                                        fetchUrl = fetchUrl.split("&src")[0];
                                    }
                                    StorefrontHelper.fetchResult(fetchUrl);
                                } else {
                                    // No stored attempt starts the quiz directly; an existing
                                    // record goes through the user-choice event instead.
                                    if (quizAttempted == false) {
                                        StorefrontHelper.startQuiz(getBaseActivity(), quiz);
                                    } else {
                                        // a user choice record for this quiz already exists in DB
                                        final UserChoiceData data = new UserChoiceData();
                                        // Payload (data, (TRUE, FALSE)) means success and not from
                                        // the database, so the handler reloads the quiz and sends
                                        // it to the host activity.
                                        Pair<?, ?> pair = new Pair<>(data,
                                                new Pair<>(Boolean.TRUE, Boolean.FALSE));

                                        MainApp.getInstance().getAppHelper().publish(
                                                "quiz_user_choice_updated", pair);
                                    }
                                }
                            }
                        });
                        break;
                    }
                    // Finished tests open the analysis screen with this package and quiz's ids,
                    // title and calculator flag.
                    case TEST_FINISHED: {
                        Intent intent = new Intent(getBaseActivity(), DetailTestAnalysisActivity.class);
                        intent.putExtra("INTENT_PACKAGE_NAME", packageName);
                        intent.putExtra("INTENT_PACKAGE_ID", quiz.getPackageId());
                        intent.putExtra("INTENT_PARENT_PACKAGE_ID", parentPackageId);
                        intent.putExtra("INTENT_PARENT_PACKAGE_CAT", parentPackageCategory);
                        intent.putExtra("INTENT_QUIZ_MAPPING_ID", quiz.getMappingId());
                        intent.putExtra("INTENT_QUIZ_TITLE", quiz.getTitle());
                        intent.putExtra("INTENT_IS_CALCULATOR", quiz.isCalculator());
                        Utils.startActivitySafely(getBaseActivity(), intent, R.string.AE_Store_Quiz_List_Page_OnItemClick);
                        // Host activity is closed after the analysis screen is started.
                        getBaseActivity().finish();
                        break;
                    }
                    // Any other status shows the quiz info screen, full screen inside
                    // StorefrontQuizActivity or as a dialog elsewhere.
                    default:
                        if (getBaseActivity() != null && getBaseActivity() instanceof StorefrontQuizActivity) {
                            // Empty or missing title is replaced by the package name so the info
                            // screen always has a heading.
                            if (quiz.getTitle() == null || quiz.getTitle().equals("")
                                    || quiz.getTitle().isEmpty()) {
                                quiz.setTitle(packageName);
                            }

                            // show dialog
                            getBaseActivity().replaceFragment(
                                    QuizInfoDialogFragment.newInstance(quiz, parentPackageId, parentPackageCategory),
                                    R.id.frameLayout_full_screen_top_front, null, "sqi");
                        } else if (getActivity() != null) {
                            // Outside StorefrontQuizActivity the same fragment is shown as a
                            // dialog through the child fragment manager.
                            QuizInfoDialogFragment.newInstance(quiz, parentPackageId, parentPackageCategory).show(
                                    getChildFragmentManager(), "as");
                        }
                        break;
                }
                break;
            }
            // Download already running: setting the flag makes its completion launch the quiz like
            // a download queued here.
            case DOWNLOAD_DOWNLOADING: {
                binding.submit.setVisibility(View.GONE);
                launchOnDownload = true;
                break;
            }
        }
    }

    /**
     * Method-reference target for the submit button; it ignores the view and runs the same flow as
     * an automatic load.
     */
    private void onStartClicked(View view) {
        onQuizClicked();
    }

    // ___________ Helper methods _______________

    public final void dispatchQuizSelected(@Nullable final StorefrontQuizData quiz) {
        // Null quiz, as when the database reread finds no row, gives an error toast and nothing is
        // dispatched.
        if (quiz == null) {
            ToastUtils.showToast(getBaseActivity(), R.string.something_went_wrong, ToastType.ERROR);
            return;
        }
        BaseActivity activity = getBaseActivity();
        // Host activities that do not implement QuizSelectionListener silently get nothing.
        if (activity instanceof QuizSelectionListener) {
            ((QuizSelectionListener) activity).onQuizSelected(quiz);
        }
    }

    /**
     * Implemented by the host activity to receive the selected quiz.
     */
    public interface QuizSelectionListener {
        /**
         * Called with the selected quiz.
         *
         * @param quiz {@link StorefrontQuizData } selected quiz
         */
        void onQuizSelected(@NonNull StorefrontQuizData quiz);
    }

    /**
     * update indicator icon and color based on resource ids
     *
     * @param holder       ViewHolder
     * @param iconRes      drawable res for icon
     * @param color        color res id for text/icon
     * @param backgroundRes background res id, not applied
     */
    public void setIndicator(QuizViewHolder holder, int iconRes, int color, int backgroundRes) {
        // updating text color hilight indicator
        if (holder.statusIconView == null) {
            return;
        }

        // Color resource id is resolved to a color value once and used for both the icon tint and
        // the status text.
        color = Utils.getColor(getActivity(), color);
        // An icon of -1 means hide the icon; the status text color is still updated.
        if (iconRes == -1) {
            holder.statusIconView.setVisibility(View.GONE);
        } else {
            holder.statusIconView.setImageResource(iconRes);
            holder.statusIconView.setColorFilter(color);
            holder.statusIconView.setVisibility(View.VISIBLE);
        }
        if (holder.downloadStatusView != null) {
            holder.downloadStatusView.setTextColor(color);
        }
    }

    /**
     * Unlike bindNotStartedState, this ends by calling onQuizClicked once after a download that
     * this screen waited on, so the finished download moves on to launching.
     */
    public final void bindDownloadedState(Utils.TestStatus status, QuizViewHolder holder) {
        switch (status) {
            case TEST_RESUME: {
                setTitleText(holder.downloadStatusView, R.string.resume);
                setIndicator(holder, R.drawable.ic_chevron_right_small, R.color.colorAccent, R.drawable.quiz_bar_indicator_resume);
                break;
            }
            case TEST_FINISHED: {
                setTitleText(holder.downloadStatusView, R.string.see_result);
                setIndicator(holder, R.drawable.ic_result_small, R.color.darkBlue, R.drawable.quiz_bar_indicator_see_result);
                break;
            }
            default: {
                setTitleText(holder.downloadStatusView, R.string.attempt_test);
                setIndicator(holder, R.drawable.ic_chevron_right_small, R.color.green, R.drawable.quiz_bar_indicator_not_started);
                break;
            }
        }
        // Flag is cleared before calling onQuizClicked so the rebind from this same download does
        // not launch it twice.
        if (launchOnDownload) {
            launchOnDownload = false;
            onQuizClicked();
        }
    }

    /**
     * Same labels as the downloaded state except that an unstarted quiz uses the primary color and
     * the download bar resource, and there is no auto-launch.
     */
    public final void bindNotStartedState(Utils.TestStatus status, QuizViewHolder holder) {
        switch (status) {
            case TEST_RESUME: {
                setTitleText(holder.downloadStatusView, R.string.resume);
                setIndicator(holder, R.drawable.ic_chevron_right_small, R.color.colorAccent, R.drawable.quiz_bar_indicator_resume);
                break;
            }
            case TEST_FINISHED: {
                setTitleText(holder.downloadStatusView, R.string.see_result);
                setIndicator(holder, R.drawable.ic_result_small, R.color.darkBlue, R.drawable.quiz_bar_indicator_see_result);
                break;
            }
            // Any status other than resume or finished, including not started, shows "attempt
            // test".
            default: {
                setTitleText(holder.downloadStatusView, R.string.attempt_test);
                setIndicator(holder, R.drawable.ic_chevron_right_small, R.color.colorPrimary, R.drawable.quiz_bar_indicator_download);
                break;
            }
        }
    }

    /**
     * if failed, it allows the user to retry downloading
     * the quiz
     */
    public final void showFailedState(@NonNull final QuizViewHolder holder) {
        // Failure hides both progress views and turns the submit button into retry; tapping it
        // reaches onQuizClicked, where DOWNLOAD_FAILED queues the download again.
        hideProgress();
        holder.progressView.setVisibility(View.GONE);
        // Text is changed before the button is shown so it never appears with the old label.
        binding.submit.setText(R.string.retry);
        binding.submit.setVisibility(View.VISIBLE);
        setTitleText(holder.downloadStatusView, R.string.retry);
        setIndicator(holder, R.drawable.ic_download_small, R.color.red, R.drawable.quiz_bar_indicator_download);
    }

    /**
     * this will show progress based on the progress percent reported
     * by the download manager
     *
     * @param holder to be updated
     * @param quiz   quiz
     */
    public final void showDownloadingState(@NonNull final QuizViewHolder holder, @NonNull final StorefrontQuizData quiz) {
        setTitleText(holder.downloadStatusView, R.string.fetching);
        setIndicator(holder, R.drawable.ic_downloading, R.color.quizFetchingTextColor, R.drawable.quiz_bar_indicator_download);
        DownloadProgressStatus progressStatus = ContentDownloadManager.getInstance().getDownloadProgress(
                ContentType.STOREFRONT_PACKAGE_TEST_SERIES, quiz.getMappingId());
        // No progress record keeps the general progress bar and hides nothing.
        if (progressStatus != null) {
            int progress = progressStatus.getProgressPercent();
            // Below 4 percent the indeterminate bar stays; for example at 3 percent nothing
            // changes, while at 4 percent the bar hides and the donut shows 4.
            if (progress >= 4) {
                hideProgress();
                holder.progressView.setVisibility(View.VISIBLE);
                holder.progressView.setProgress(progress);
            }
        }
    }

    /**
     * Synchronous database read with the same key as QuizDataLoadTask; callers here run it on the
     * UI thread.
     */
    public final StorefrontQuizData loadQuizData() {
        return ContentDatabase.getInstance().getQuizData(quizChildId, quizMappingId, packageId);
    }

    /**
     * Null views are skipped, since the layout may not contain the status text view.
     */
    public final void setTitleText(@Nullable TextView view, @StringRes int textId) {
        if (view != null) {
            view.setText(textId);
        }
    }

    /**
     * Uses binding, so it must only run between bindView and onDestroyView.
     */
    public final void showProgress() {
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    public final void hideProgress() {
        binding.progressBar.setVisibility(View.GONE);
    }

}
